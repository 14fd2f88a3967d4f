/*
 * Keeps one TCP connection to a host and port and exchanges text lines over it. A caller
 * constructs it with the address, calls ConnectServer to open the socket and both streams, calls
 * getResponse once per request, and finally calls disconnectServer; all three methods share the
 * socket and stream fields.
 */
package com.solrinix.genesis_core.control;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.Socket;

class TCPServer {

    /**
     * The only constructor replaces both defaults.
     */
    private String SERVER_IP = "127.0.0.1";
    private int SERVER_PORT = 1234;
    private Socket socket;
    private BufferedReader mBufferIn;
    private DataOutputStream outToServer;

    public TCPServer(String ipAddress, int port) {

        SERVER_IP = ipAddress;
        SERVER_PORT = port;

    }

    /**
     * Failures are printed and swallowed, leaving the fields unset, so a later getResponse returns
     * the empty string.
     */
    public void ConnectServer() {
        try {
            InetAddress serverAddr = InetAddress.getByName(SERVER_IP);
            Log.e("TCP Client", "Connecting..." + SERVER_IP);
            socket = new Socket(serverAddr, SERVER_PORT);
            outToServer = new DataOutputStream(socket.getOutputStream());
            mBufferIn = new BufferedReader(new InputStreamReader(socket.getInputStream()));


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void disconnectServer() {
        try {
            if (outToServer != null) {
                outToServer.close();
            }
            mBufferIn = null;
            if (socket != null && !socket.isClosed()) {
                socket.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Writes arry and a newline, sending only the low byte of each char, then blocks for one reply
     * line; readLine yields null once the peer has closed.
     */
    public String getResponse(String arry) {

        String response = "";
        try {
            if (!socket.isClosed()) {
                outToServer.writeBytes(arry + '\n');
                if (mBufferIn != null) {
                    response = mBufferIn.readLine();
                }
            }
        } catch (Exception e) {
            Log.e("TCP", "S: Error", e);
        }
        return response;
    }
}
