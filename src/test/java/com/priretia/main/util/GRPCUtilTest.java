/*
 * Checks the frames GRPCUtil builds for the login messages byte by byte, then sends them over the
 * bidirectional baseHandler stream to an in-process gRPC server running GameServerStandIn. The
 * test expects the answers to carry the requests' message bytes in the same order, so the service
 * must answer each request with its own frame.
 */
package com.priretia.main.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.privalix.notice.grpc.proto.BaseHandlerGrpc;
import com.privalix.notice.grpc.proto.LoginProto;
import com.privalix.notice.grpc.proto.MessageProto;
import com.privalix.notice.grpc.server.GameServerStandIn;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.grpc.ManagedChannel;
import io.grpc.Server;
import io.grpc.inprocess.InProcessChannelBuilder;
import io.grpc.inprocess.InProcessServerBuilder;
import io.grpc.stub.StreamObserver;

import org.junit.Test;

public class GRPCUtilTest {

    @Test
    public void loginFramesGoToTheGameServerAndBack() throws Exception {
        // The heartbeat has an empty payload, so its frame is only the header: total 7, version 1,
        // inner length 2 (the code alone), then the two code bytes.
        MessageProto.BaseMessageReq heartbeat = GRPCUtil.Companion.LoginProto_c2s_heartbeat();
        MessageProto.BaseMessageReq auth = GRPCUtil.Companion.LoginProto_c2s_auth("token-42");
        // [u16 total][u8 version][u16 code + payload][u16 code][payload]
        assertArrayEquals(new byte[]{0, 7, 1, 0, 2, 0x27, 0x11}, heartbeat.getMessage().toByteArray());
        // ByteBuffer reads big-endian by default, matching the high-byte-first layout of the
        // heartbeat bytes. Each get moves the position, so the checks below walk the header in
        // order.
        ByteBuffer frame = auth.getMessage().asReadOnlyByteBuffer();
        byte[] payload = LoginProto.c2s_auth.newBuilder().setToken("token-42").build().toByteArray();
        // The total counts the whole frame: 2 bytes for itself, 1 version byte, 2 length bytes and
        // 2 code bytes make 7, plus the payload.
        assertEquals(payload.length + 7, frame.getShort());
        assertEquals(1, frame.get());
        assertEquals(payload.length + 2, frame.getShort());
        // 10007 fits in a signed short, so getShort widens it to the same int with no sign change.
        assertEquals(10007, frame.getShort());
        // parseFrom starts at the current position, which is right after the code, so the payload
        // must follow the code directly.
        assertEquals("token-42", LoginProto.c2s_auth.parseFrom(frame).getToken());

        String name = InProcessServerBuilder.generateName();
        // directExecutor on both sides runs callbacks without a separate executor, and the
        // generated name keeps this server apart from others in the same JVM.
        Server server = InProcessServerBuilder.forName(name).directExecutor().addService(new GameServerStandIn()).build().start();
        ManagedChannel channel = InProcessChannelBuilder.forName(name).directExecutor().build();
        try {
            // The list and the latch let answers arrive on a gRPC thread while the test thread
            // waits.
            List<MessageProto.BaseMessageRes> answers = new CopyOnWriteArrayList<>();
            CountDownLatch done = new CountDownLatch(1);
            StreamObserver<MessageProto.BaseMessageReq> call = BaseHandlerGrpc.newStub(channel).baseHandler(
                    new StreamObserver<MessageProto.BaseMessageRes>() {
                        @Override public void onNext(MessageProto.BaseMessageRes res) { answers.add(res); }
                        // An error also counts the latch down, so a failed call ends the wait
                        // early and then fails the content check instead of hanging.
                        @Override public void onError(Throwable t) { done.countDown(); }
                        @Override public void onCompleted() { done.countDown(); }
                    });
            call.onNext(heartbeat);
            call.onNext(auth);
            // Closing the request side lets the server complete the call, which reaches
            // onCompleted and releases the latch.
            call.onCompleted();
            assertTrue(done.await(10, TimeUnit.SECONDS));
            assertEquals(Arrays.asList(heartbeat.getMessage(), auth.getMessage()),
                    Arrays.asList(answers.get(0).getMessage(), answers.get(1).getMessage()));
        } finally {
            // Shutting down in finally frees the channel and server even when an assertion fails.
            channel.shutdownNow();
            server.shutdownNow();
        }
    }
}
