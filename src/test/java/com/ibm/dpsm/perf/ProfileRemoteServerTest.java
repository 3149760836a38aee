package com.ibm.dpsm.perf;

import static org.junit.Assert.assertEquals;

import com.ibm.dpsm.api.data.PropertySet;

import java.net.ServerSocket;

import org.junit.Test;

public class ProfileRemoteServerTest
{
    @Test(timeout = 60000)
    public void operationTimesReachTheRecorder() throws Exception
    {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        ProfileRemoteServer.getInstance(port, 0);
        System.setProperty("performance_recorder", "localhost:" + port);
        try {
            OperationProfiler op = new OperationProfiler("reloadMatchingKeys", "CR");
            op.startRecording();
            op.failed();
            op.stopRecording();
            while (ProfileOperationDataModel.getInstance().getData().isEmpty()) {
                Thread.sleep(50);
            }
            PropertySet ps = ProfileOperationDataModel.getInstance().getData().get(0);
            assertEquals("reloadMatchingKeys", ps.getValue(OperationInfoProperty.OPERATION_NAME));
            assertEquals(Boolean.TRUE, ps.getValue(OperationInfoProperty.OPERATION_FAILED));
        } finally {
            System.clearProperty("performance_recorder");
        }
    }
}
