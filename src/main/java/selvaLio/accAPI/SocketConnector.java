/*
 * Wraps one TCP socket to a fixed host and port, exchanging big-endian ints and raw byte blocks
 * after buildConnection opens it.
 */
package selvaLio.accAPI;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class SocketConnector {

	private final Socket socket = new Socket();
	private final InetSocketAddress address;
	private DataInputStream in;
	private DataOutputStream out;

	public SocketConnector(String host, int port) {
		address = new InetSocketAddress(host, port);
	}

	public void buildConnection() throws IOException {
		buildConnection(0);
	}

	/**
	 * Timeout is in milliseconds, zero meaning no limit. The one final Socket cannot be
	 * reconnected, and in and out stay null until this runs.
	 */
	public void buildConnection(int timeout) throws IOException {
		socket.connect(address, timeout);
		in = new DataInputStream(socket.getInputStream());
		out = new DataOutputStream(socket.getOutputStream());
	}

	public void send(int value) throws IOException {
		out.writeInt(value);
	}

	public void send(byte[] data) throws IOException {
		out.write(data);
	}

	public int receive() throws IOException {
		return in.readInt();
	}

	/**
	 * Blocks until exactly length bytes arrive; EOFException if the stream ends first.
	 */
	public byte[] receive_byte(int length) throws IOException {
		byte[] data = new byte[length];
		in.readFully(data);
		return data;
	}

	public void closeConnection() throws IOException {
		socket.close();
	}
}
