/*
 * Stand-in for the game server's message.BaseHandler service, a host that cannot be had here: not the
 * real server. Bind it to an in-process or 127.0.0.1 gRPC server. It reads each frame that
 * GRPCUtil.buildMessage builds ([u16 total][u8 version 1][u16 inner = code + payload][u16 code][payload],
 * big-endian) and answers it with a frame of the same form, function code and payload; a frame whose
 * lengths or version do not hold ends the call with INVALID_ARGUMENT.
 */
package com.privalix.notice.grpc.server;

import com.google.protobuf.ByteString;
import com.privalix.notice.grpc.proto.BaseHandlerGrpc;
import com.privalix.notice.grpc.proto.MessageProto;

import java.nio.ByteBuffer;

import io.grpc.Status;
import io.grpc.stub.StreamObserver;

public class GameServerStandIn extends BaseHandlerGrpc.BaseHandlerImplBase {

    @Override
    public StreamObserver<MessageProto.BaseMessageReq> baseHandler(StreamObserver<MessageProto.BaseMessageRes> responses) {
        return new StreamObserver<MessageProto.BaseMessageReq>() {
            @Override
            public void onNext(MessageProto.BaseMessageReq request) {
                ByteBuffer frame = request.getMessage().asReadOnlyByteBuffer();
                int total = frame.remaining();
                if (total < 7 || frame.getShort() != total || frame.get() != 1 || frame.getShort() != total - 5) {
                    responses.onError(Status.INVALID_ARGUMENT.withDescription("bad frame").asRuntimeException());
                    return;
                }
                int code = frame.getShort() & 0xffff;
                ByteBuffer answer = ByteBuffer.allocate(total);
                answer.putShort((short) total).put((byte) 1).putShort((short) (total - 5)).putShort((short) code).put(frame);
                answer.flip();
                responses.onNext(MessageProto.BaseMessageRes.newBuilder().setMessage(ByteString.copyFrom(answer)).build());
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onCompleted() {
                responses.onCompleted();
            }
        };
    }
}
