/*
 * Starts the stub node, then checks ACC_requester's answers.
 */
package selvaLio.accAPI;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ACC_requesterTest {

	@Test
	public void bothJobsGetTheNodeAnswer() throws Exception {
		node.Node.main(null);
		assertEquals(ProcessHandle.current().pid(), ACC_requester.simple_run());
		// Size 10 is under the stub's 1024 cutoff (CPU); 4096 gets Approved with worker port 6000.
		assertEquals(-1, ACC_requester.run("vadd", 1, 10));
		assertEquals(6000, ACC_requester.run("vadd", 1, 4096));
	}
}
