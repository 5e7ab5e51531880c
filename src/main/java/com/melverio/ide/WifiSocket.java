/*
 * Keeps the WebSocket link to the desktop IDE and the state one sync session shares: the file
 * port, and whether the whole app is being pushed; the processors set both. connect builds a
 * client whose callbacks parse each text message with Gson into a ReceiveCommand. Each command,
 * along with closes and errors, goes to the current handler. Commands sent back are serialised the
 * same way.
 */
package com.melverio.ide;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melverio.ide.command.BaseCommand;
import com.melverio.ide.command.ReceiveCommand;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * The WebSocket link to the desktop IDE at ws://ip:port. Each JSON message is read as a ReceiveCommand and handed
 * to the WifiMsgHandler; files are fetched over HTTP on the file port the IDE announces.
 */
public class WifiSocket {
    private static final String TAG = "WifiSocket";
    private final String ip;
    private final String port;
    private final Gson gson = new Gson();
    private String filePort;
    private boolean allSync;
    /**
     * volatile so that a handler swapped by resetWifiMsgHandler is seen by the client's thread,
     * which runs the callbacks.
     */
    private volatile WifiMsgHandler<ReceiveCommand> wifiMsgHandler;
    private WebSocketClient client;

    public WifiSocket(String ip, String port) throws URISyntaxException {
        this.ip = ip;
        this.port = port;
        // The URI is built only to check the address, so a malformed ip or port throws here,
        // before any connect.
        new URI("ws://" + ip + ":" + port);
    }

    public void connect(Context context, WifiMsgHandler<ReceiveCommand> handler) throws URISyntaxException {
        // Set before the client exists, so the first callback already has a handler.
        wifiMsgHandler = handler;
        client = new WebSocketClient(new URI("ws://" + ip + ":" + port)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                Log.i(TAG, "connected to " + ip + ":" + port);
            }

            @Override
            public void onMessage(String message) {
                try {
                    ReceiveCommand command = gson.fromJson(message, ReceiveCommand.class);
                    wifiMsgHandler.handlerMsg(WifiSocket.this, command);
                } catch (JsonSyntaxException e) {
                    Log.w(TAG, "not a command: " + message);
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                wifiMsgHandler.onClose(code, reason, remote);
            }

            @Override
            public void onError(Exception ex) {
                wifiMsgHandler.onError(ex);
            }
        };
        // Java-WebSocket's connect returns at once and opens the link on its own thread; each
        // connect call replaces the previous client.
        client.connect();
    }

    public void resetWifiMsgHandler(WifiMsgHandler<ReceiveCommand> handler) {
        wifiMsgHandler = handler;
    }

    public boolean isOpen() {
        return client != null && client.isOpen();
    }

    public void sendCommand(BaseCommand command) {
        send(gson.toJson(command));
    }

    public void send(String message) {
        // Messages sent while the link is not open are dropped without notice.
        if (isOpen()) {
            client.send(message);
        }
    }

    public void close() {
        if (client != null) {
            client.close();
        }
    }

    public String getIp() {
        return ip;
    }

    public String getPort() {
        return port;
    }

    public String getFilePort() {
        return filePort;
    }

    public void setFilePort(String filePort) {
        this.filePort = filePort;
    }

    public boolean isAllSync() {
        return allSync;
    }

    public void setAllSync(boolean allSync) {
        this.allSync = allSync;
    }
}
