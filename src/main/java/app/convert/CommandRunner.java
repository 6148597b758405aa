package app.convert;

import android.util.Pair;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Runs a command (such as touch) and returns its output and error text. */
public final class CommandRunner {
    private CommandRunner() {
    }

    /** Runs the command and waits for it. first: standard output, or null if it could not run; second: error text. */
    public static Pair<String, String> run(List<String> command) {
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
