package com.ibm.hsc.filesvr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the file server on a free localhost port, accepting connections the way FsServer.main
 * does, over a dump folder made here, and drives it with FsClient.
 */
public class FsServerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private ServerSocket serverSocket;
	private File dumpDir;
	private byte[] sysDump;

	// This name has a negative hash code, so its handle once read as a failed open.
	private static final String LOG_DUMP = "LOGDUMP.7042CR9.00000002.20250102";
	private static final String SYS_DUMP = "SYSDUMP.100072A.00000003.20040625105112";

	@Before
	public void startServer() throws Exception {
		dumpDir = tmp.newFolder("dump");
		sysDump = new byte[1500000];
		new Random(7).nextBytes(sysDump);
		Files.write(new File(dumpDir, SYS_DUMP).toPath(), sysDump);
		Files.write(new File(dumpDir, LOG_DUMP).toPath(), "....LOGTEXT....".getBytes("US-ASCII"));
		Files.write(new File(dumpDir, "FSPDUMP.7042CR9.00000001").toPath(), new byte[] { 1 });
		Files.write(new File(dumpDir, "notes.txt").toPath(), new byte[] { 1 });
		FsSystem.processArgs(new String[] { "-dir", dumpDir.getPath() });

		serverSocket = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
		Thread accept = new Thread() {
			public void run() {
				try {
					while (true) {
						new FsServer(serverSocket.accept()).start();
					}
				} catch (Exception e) {
					// socket closed by the test
				}
			}
		};
		accept.setDaemon(true);
		accept.start();
	}

	@After
	public void stopServer() throws IOException {
		serverSocket.close();
		System.clearProperty("hsc.lsconfig");
	}

	private FsClient connect() throws Exception {
		return new FsClient(new Socket(InetAddress.getLoopbackAddress(), serverSocket.getLocalPort()));
	}

	private String runClient(String... args) throws Exception {
		String[] all = new String[args.length + 4];
		all[0] = "-host";
		all[1] = "localhost";
		all[2] = "-port";
		all[3] = Integer.toString(serverSocket.getLocalPort());
		System.arraycopy(args, 0, all, 4, args.length);
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			FsClient.main(all);
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}

	@Test
	public void listsTheDumpFilesOfTheRequestedType() throws Exception {
		String any = runClient("-list", "-type", "any");
		assertTrue(any, any.contains("Retrieved 3 files"));
		assertFalse(any, any.contains("notes.txt"));

		String sys = runClient("-list", "-type", "sys");
		assertTrue(sys, sys.contains("Retrieved 1 files"));
		assertTrue(sys, sys.contains(SYS_DUMP));
	}

	@Test
	public void aTypeListedAgainAfterAnEmptyListIsFoundAgain() throws Exception {
		FsClient client = connect();
		client.openConnection();
		assertEquals(1, client.getFileList(true, FsConnection.SYSTEM_DUMP_FILE).length);
		assertEquals(0, client.getFileList(true, FsConnection.RESOURCE_DUMP_FILE).length);
		assertEquals(1, client.getFileList(true, FsConnection.SYSTEM_DUMP_FILE).length);
		client.closeConnection();
	}

	@Test
	public void getCopiesAFileByteForByte() throws Exception {
		File out = tmp.newFolder("out");
		connect().readFile(SYS_DUMP, out.getPath() + File.separator);
		assertArrayEquals(sysDump, Files.readAllBytes(new File(out, SYS_DUMP).toPath()));
	}

	@Test
	public void listAndScanTogetherBothRun() throws Exception {
		String both = runClient("-list", "-scan", LOG_DUMP, "LOGTEXT");
		assertTrue(both, both.contains("Retrieved 3 files"));
		assertTrue(both, both.contains("rc = 0, matchoffset = 4"));
	}

	@Test
	public void scanFindsAStringThatIsThereAndReportsOneThatIsNot() throws Exception {
		String found = runClient("-scan", LOG_DUMP, "LOGTEXT");
		assertTrue(found, found.contains("rc = 0, matchoffset = 4"));

		String missing = runClient("-scan", LOG_DUMP, "DIGGLES");
		assertTrue(missing, missing.contains("rc = 1"));
	}

	@Test
	public void backwardScanFindsAStringAcrossAChunkBoundary() throws Exception {
		byte[] log = new byte[1000];
		Arrays.fill(log, (byte) '.');
		System.arraycopy("GENNAKER".getBytes("US-ASCII"), 0, log, 740, 8);
		Files.write(new File(dumpDir, LOG_DUMP).toPath(), log);
		FsScanFilter backward = new FsScanFilter();
		backward.setScanBackwards();
		FsClient client = connect();
		client.openConnection();
		assertEquals(0, client.scanFile(LOG_DUMP, "GENNAKER", backward));
		client.closeConnection();
	}

	@Test
	public void openOfAMissingFileGivesTheServerErrorCode() throws Exception {
		FsClient client = connect();
		client.openConnection();
		client.writePacket(new FsFileOpenRequestPacket(client, 1, 0, "SYSDUMP.NOSUCH"));
		FsPacket reply = client.readPacket();
		assertTrue(reply instanceof FsMessagePacket);
		assertEquals(FsPacket.FILE_NOT_FOUND, reply.getReturnCode());

		// A name that leaves the dump folder is refused before the server looks for it.
		client.writePacket(new FsFileOpenRequestPacket(client, 1, 0, "../dump/" + SYS_DUMP));
		assertEquals(FsPacket.INVALID_FILE_NAME, client.readPacket().getReturnCode());
		client.closeConnection();
	}

	@Test
	public void connectionInfoCarriesTheConsoleId() throws Exception {
		File lsconfig = tmp.newFile("lsconfig");
		Files.write(lsconfig.toPath(), "#!/bin/sh\necho '7042-CR9*21ABCDE'\n".getBytes("US-ASCII"));
		lsconfig.setExecutable(true);
		System.setProperty("hsc.lsconfig", lsconfig.getPath());

		FsClient client = connect();
		client.writePacket(new FsConnectionInfoRequestPacket(client));
		FsConnectionInfoResponsePacket info = (FsConnectionInfoResponsePacket) client.readPacket();
		assertEquals("7042-CR9-21ABCDE", info.getServerId());
		assertEquals(FsPacket.FEATURE_CODE, info.getPacketFeatureCode());

		// an id with a non-ASCII character comes whole: its length counts its UTF-8 bytes
		Files.write(lsconfig.toPath(), "#!/bin/sh\necho '7042-CR9*21\u00c4BCDE'\n".getBytes("UTF-8"));
		client.writePacket(new FsConnectionInfoRequestPacket(client));
		String id = ((FsConnectionInfoResponsePacket) client.readPacket()).getServerId();
		assertTrue(id, id.endsWith("BCDE"));
		client.closeConnection();
	}
}
