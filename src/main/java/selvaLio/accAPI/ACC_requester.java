/*
 * Asks local services over loopback sockets where a kernel task may run. simple_run reads one
 * integer from port 5000, while run sends a length-prefixed protobuf request to port 5001 and
 * reads a length-prefixed reply. Each attempt opens a new connection and closes it before the
 * reply is parsed.
 */
package selvaLio.accAPI;

import selvaLio.TaskInfo;

import java.io.IOException;
import java.lang.management.ManagementFactory;

public class ACC_requester {

	public static int simple_run() throws IOException, InterruptedException {
		SocketConnector conn = new SocketConnector("127.0.0.1", 5000);
		conn.buildConnection(0);
		try {
			return conn.receive();
		} finally {
			conn.closeConnection();
		}
	}

	/**
	 * Returns the worker port on Approved and -1 on CPU. On Wait it sleeps for the given wait time
	 * and asks again, and on any other decision it asks again at once.
	 */
	public static int run(String kernel_name, int priority, int dataSize) throws IOException, InterruptedException {
		while (true) {
			String process_id = ManagementFactory.getRuntimeMXBean().getName();
			// The same id is built from the JVM's process name and this thread's id, so concurrent
			// threads in one process send different ids.
			int thread_id = (int) Thread.currentThread().getId();
			byte[] msg = TaskInfo.MsgTask2Node.newBuilder().setId(process_id + "@" + thread_id)
																			.setProcessId(process_id)
																			.setThreadId(thread_id)
																			.setKernelName(kernel_name)
																			.setPriority(priority)
																			.setDataSize(dataSize)
																			.build().toByteArray();

			SocketConnector connector = new SocketConnector("localhost", 5001);
			connector.buildConnection();
			byte[] msg_response;
			try {
				// The length goes first so the peer knows how many bytes to read, and the reply
				// uses the same framing.
				connector.send(msg.length);
				connector.send(msg);
				int msg_length = connector.receive();
				msg_response = connector.receive_byte(msg_length);
			} finally {
				connector.closeConnection();
			}
			TaskInfo.MsgNode2Task response = TaskInfo.MsgNode2Task.parseFrom(msg_response);
			System.out.println(response.toString());
			// on Wait, sleep and ask again
			if(response.getDecision()==TaskInfo.MsgNode2Task.DecisionType.Wait){
				Thread.sleep((long) response.getWaitTime());
			}else if(response.getDecision()==TaskInfo.MsgNode2Task.DecisionType.CPU){
				return -1;
			}else if(response.getDecision()==TaskInfo.MsgNode2Task.DecisionType.Approved){
				return response.getWorkerPort();
			}
		}
	}
}
