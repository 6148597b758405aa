package com.vungle.warren.utility;

import android.util.Pair;

import com.android.billingclient.api.c_2;
import com.google.android.gms.internal.play_billing.zzfb;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Stand-in for the holder of static helpers the shrunk build merged under this name; here the ones
 * Play Billing uses: o0 makes the log record of a failed call (reason, operation, its result); and
 * the conversion: A runs a command (such as touch) and returns its output and error text.
 */
public final class e_2 {
    private e_2() {
    }

    public static zzfb o0(int reason, int operation, c_2 result) {
        return new zzfb(reason, operation, result.a);
    }

    /** Runs the command and waits for it. first: standard output, or null if it could not run; second: error text. */
    public static Pair<String, String> A(List<String> command) {
        try {
            Process process = new ProcessBuilder(command).start();
            process.getOutputStream().close();
            String[] err = {""};
            // The error stream is read beside the output, so neither pipe fills up and blocks.
            Thread errReader = new Thread(() -> err[0] = read(process.getErrorStream()));
            errReader.start();
            String out = read(process.getInputStream());
            process.waitFor();
            errReader.join();
            return new Pair<>(out, err[0]);
        } catch (IOException | RuntimeException exception) {
            return new Pair<>(null, exception.getMessage());
        } catch (InterruptedException exception) {
            Thread.currentThread().interrupt();
            return new Pair<>(null, exception.getMessage());
        }
    }

    private static String read(InputStream stream) {
        try (InputStream in = stream) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException exception) {
            return "";
        }
    }
}
