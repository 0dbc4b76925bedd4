package zhipai.server;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The TCP upload port. A client sends a 69-byte head: 2 (kind) + 9 (file length) + 9 (cmId)
 * + 1 (zone: 0 video, 1 picture) + 4 (province) + 4 (city) + 20 (file name, zero-filled on the
 * left) + 5 (package number) + 9 (bytes already sent) + 1 (last package) + 5 (error code). The
 * port answers with the same head ending in "00000", reads the rest of the file from that offset,
 * stores it and answers once more with "00000" when the file is whole.
 */
final class UploadPort {
	static final int HEAD = 69;

	private final Store store;
	private final ServerSocket socket;
	private Thread thread;

	UploadPort(Store store, int port) throws IOException {
		this.store = store;
		socket = new ServerSocket();
		socket.setReuseAddress(true);
		socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
	}

	void start() {
		thread = new Thread(() -> {
			while (!socket.isClosed()) {
				try {
					Socket client = socket.accept();
					Thread worker = new Thread(() -> receive(client), "upload-client");
					worker.setDaemon(true);
					worker.start();
				} catch (IOException e) {
					if (!socket.isClosed()) {
						e.printStackTrace();
					}
				}
			}
		}, "upload-port");
		thread.setDaemon(true);
		thread.start();
	}

	void stop() {
		try {
			socket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void receive(Socket client) {
		String key = null;
		ByteArrayOutputStream received = new ByteArrayOutputStream();
		boolean whole = false;
		try (Socket s = client) {
			s.setSoTimeout(15000);
			DataInputStream in = new DataInputStream(s.getInputStream());
			OutputStream out = s.getOutputStream();
			byte[] headBytes = new byte[HEAD];
			in.readFully(headBytes);
			String head = new String(headBytes, StandardCharsets.US_ASCII);
			long length = Long.parseLong(head.substring(2, 11));
			long cmId = Long.parseLong(head.substring(11, 20));
			int zone = head.charAt(20) - '0';
			String name = head.substring(29, 49).replaceFirst("^0+", "");
			long offset = Long.parseLong(head.substring(54, 63));
			key = cmId + "/" + name;

			synchronized (store) {
				byte[] before = store.uploads.get(key);
				if (offset > 0 && before != null) {
					received.write(before, 0, (int) Math.min(offset, before.length));
				}
			}
			out.write(answer(head, received.size()));
			out.flush();

			byte[] buffer = new byte[4096];
			while (received.size() < length) {
				int n = in.read(buffer, 0, (int) Math.min(buffer.length, length - received.size()));
				if (n == -1) {
					break;
				}
				received.write(buffer, 0, n);
			}
			whole = received.size() == length;
			keep(key, received.toByteArray(), whole, cmId, zone, name);
			if (whole) {
				out.write(answer(head, length));
				out.flush();
			}
		} catch (SocketException e) {
			// the client went away: what arrived is kept for the next offset
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
		} finally {
			if (key != null && !whole && received.size() > 0) {
				synchronized (store) {
					store.uploads.put(key, received.toByteArray());
				}
			}
		}
	}

	private void keep(String key, byte[] data, boolean whole, long cmId, int zone, String name) {
		synchronized (store) {
			store.uploads.put(key, data);
			if (whole && zone == 1 && name.equals(cmId + "3000.jpg")) {
				// the portrait: the user's head picture is now the uploaded one
				JSONObject customer = store.one("customers", "cmId", cmId);
				if (customer != null) {
					customer.put("headfile", store.fileUrl(cmId, name));
					customer.put("headfilename", name);
				}
			}
		}
		System.out.println("[stand-in] upload " + key + ": " + data.length + " bytes" + (whole ? "" : " (partial)"));
	}

	private static byte[] answer(String head, long sent) {
		String sentText = String.valueOf(sent);
		char[] chars = head.toCharArray();
		String padded = "000000000".substring(sentText.length()) + sentText;
		padded.getChars(0, 9, chars, 54);
		Arrays.fill(chars, HEAD - 5, HEAD, '0');
		return new String(chars).getBytes(StandardCharsets.US_ASCII);
	}
}
