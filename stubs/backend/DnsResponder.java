// Stand-in for the DNS server that publishes the backend's domains as TXT records ("d.", "new-configtest", "api.").
package backend;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.xbill.DNS.DClass;
import org.xbill.DNS.Flags;
import org.xbill.DNS.Message;
import org.xbill.DNS.OPTRecord;
import org.xbill.DNS.Rcode;
import org.xbill.DNS.Record;
import org.xbill.DNS.Section;
import org.xbill.DNS.TXTRecord;
import org.xbill.DNS.Type;

final class DnsResponder implements Runnable {

    private final DatagramSocket socket;
    /** Answer text by name, lower case and without the final dot. */
    private final Map<String, String> texts;

    DnsResponder(DatagramSocket socket, Map<String, String> texts) {
        this.socket = socket;
        this.texts = texts;
    }

    @Override
    public void run() {
        byte[] buffer = new byte[4096];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
                byte[] reply = answer(Arrays.copyOf(packet.getData(), packet.getLength()));
                if (reply != null) {
                    socket.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
                }
            } catch (IOException e) {
                if (socket.isClosed()) {
                    return;
                }
            }
        }
    }

    private byte[] answer(byte[] wire) {
        Message query;
        try {
            query = new Message(wire);
        } catch (IOException e) {
            return null;
        }
        Message reply = new Message(query.getHeader().getID());
        reply.getHeader().setFlag(Flags.QR);
        reply.getHeader().setFlag(Flags.AA);
        if (query.getHeader().getFlag(Flags.RD)) {
            reply.getHeader().setFlag(Flags.RD);
        }
        Record question = query.getQuestion();
        if (question == null) {
            reply.getHeader().setRcode(Rcode.FORMERR);
            return reply.toWire();
        }
        reply.addRecord(question, Section.QUESTION);
        String text = texts.get(question.getName().toString(true).toLowerCase());
        if (text == null) {
            reply.getHeader().setRcode(Rcode.NXDOMAIN);
        } else if (question.getType() == Type.TXT || question.getType() == Type.ANY) {
            reply.addRecord(new TXTRecord(question.getName(), DClass.IN, 60, strings(text)), Section.ANSWER);
        }
        int maxSize = 512;
        OPTRecord opt = query.getOPT();
        if (opt != null) {
            maxSize = Math.max(maxSize, opt.getPayloadSize());
            reply.addRecord(new OPTRecord(4096, 0, 0), Section.ADDITIONAL);
        }
        return reply.toWire(maxSize);
    }

    /**
     * A TXT string holds at most 255 bytes, so a longer text is cut after commas into several strings of one
     * record; joined without separator they give the text back.
     */
    private static List<String> strings(String text) {
        List<String> strings = new ArrayList<>();
        int start = 0;
        while (text.length() - start > 255) {
            int end = text.lastIndexOf(',', start + 254) + 1;
            if (end <= start) {
                end = start + 255;
            }
            strings.add(text.substring(start, end));
            start = end;
        }
        strings.add(text.substring(start));
        return strings;
    }
}
