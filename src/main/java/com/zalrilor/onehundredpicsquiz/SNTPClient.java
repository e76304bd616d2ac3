package com.zalrilor.onehundredpicsquiz;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.TimeZone;

/**
 * Asks a time server for the network time with one SNTP query (RFC 4330) over UDP. The server is
 * the setting (system property) "sntp.server", 127.0.0.1 by default, on port 123.
 */
public class SNTPClient {

    private static final int PORT = 123;
    private static final int TIMEOUT_MS = 5000;
    // Seconds from 1900 (NTP's epoch) to 1970
    private static final long EPOCH_OFFSET = 2208988800L;

    public interface Listener {
        /**
         * On the query's own thread: either ex, or the server's time as a date and as wall-clock
         * milliseconds in the time zone asked for.
         */
        void onTimeResponse(Exception ex, Date date, long resultTicks);
    }

    public static void getDate(final TimeZone timeZone, final Listener listener) {
        new Thread(() -> {
            try {
                long time = queryTime(System.getProperty("sntp.server", "127.0.0.1"));
                listener.onTimeResponse(null, new Date(time), time + timeZone.getOffset(time));
            } catch (Exception ex) {
                listener.onTimeResponse(ex, null, 0);
            }
        }).start();
    }

    private static long queryTime(String server) throws IOException {
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(TIMEOUT_MS);
            byte[] buffer = new byte[48];
            buffer[0] = 0x23; // no leap warning, version 4, mode 3 (client)
            long sent = System.currentTimeMillis();
            writeTimestamp(buffer, 40, sent);
            InetAddress address = InetAddress.getByName(server);
            socket.send(new DatagramPacket(buffer, buffer.length, address, PORT));
            DatagramPacket reply = new DatagramPacket(new byte[48], 48);
            socket.receive(reply);
            long received = System.currentTimeMillis();
            byte[] data = reply.getData();
            if (reply.getLength() < 48 || (data[0] & 0x7) != 4 || data[1] == 0 || readTimestamp(data, 24) != readTimestamp(buffer, 40)) {
                throw new IOException("SNTP: bad reply from " + server);
            }
            // Clock offset ((T2 - T1) + (T3 - T4)) / 2, from the server's receive and transmit times
            long offset = ((readTimestamp(data, 32) - sent) + (readTimestamp(data, 40) - received)) / 2;
            return received + offset;
        }
    }

    private static long readTimestamp(byte[] data, int at) {
        ByteBuffer b = ByteBuffer.wrap(data, at, 8);
        long seconds = b.getInt() & 0xFFFFFFFFL;
        long fraction = b.getInt() & 0xFFFFFFFFL;
        return (seconds - EPOCH_OFFSET) * 1000 + fraction * 1000 / 0x100000000L;
    }

    private static void writeTimestamp(byte[] data, int at, long millis) {
        long fraction = (millis % 1000) * 0x100000000L / 1000;
        ByteBuffer.wrap(data, at, 8).putInt((int) (millis / 1000 + EPOCH_OFFSET)).putInt((int) fraction);
    }
}
