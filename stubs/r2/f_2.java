package r2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.billingclient.api.a_2;

/**
 * Stand-in for Play Billing's connection to the Play Store billing service (shrunk name): it marks
 * the client connected or disconnected and tells the state listener.
 */
public final class f_2 implements ServiceConnection {
    private final a_2 client;
    private final r2.a_2 listener;

    public f_2(a_2 client, r2.a_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.a = 2;
        listener.a(com.android.billingclient.api.f_2.g);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.a = 0;
        listener.b();
    }
}
