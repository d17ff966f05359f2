// Stand-in for the accelerator node.
package node;

import selvaLio.TaskInfo.MsgNode2Task;
import selvaLio.TaskInfo.MsgTask2Node;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public class Node {

	public static void main(String[] args) throws IOException {
		serve(new ServerSocket(5000), false);
		serve(new ServerSocket(5001), true);
	}

	private static void serve(ServerSocket server, boolean decide) {
		new Thread(() -> {
			while (true) {
				try (Socket socket = server.accept()) {
					DataInputStream in = new DataInputStream(socket.getInputStream());
					DataOutputStream out = new DataOutputStream(socket.getOutputStream());
					if (!decide) {
						out.writeInt((int) ProcessHandle.current().pid());
						continue;
					}
					MsgNode2Task.Builder response = MsgNode2Task.newBuilder().setDecision(MsgNode2Task.DecisionType.CPU);
					if (MsgTask2Node.parseFrom(in.readNBytes(in.readInt())).getDataSize() >= 1024) {
						response.setDecision(MsgNode2Task.DecisionType.Approved).setWorkerPort(6000);
					}
					byte[] reply = response.build().toByteArray();
					out.writeInt(reply.length);
					out.write(reply);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
