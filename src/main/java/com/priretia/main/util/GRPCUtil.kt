/*
 * Wraps protobuf login requests in a length-prefixed binary frame and carries that frame as the
 * bytes of a BaseMessageReq. Each builder serializes its request and passes the bytes to
 * buildMessage along with a function number.
 */
package com.priretia.main.util

import com.privalix.notice.grpc.proto.LoginProto
import com.privalix.notice.grpc.proto.MessageProto
import com.google.protobuf.ByteString
import io.grpc.StatusRuntimeException
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.nio.ByteBuffer

class GRPCUtil {
    companion object {

        @Throws(Exception::class)
        fun buildMessage(byteArray: ByteArray, code: Int): MessageProto.BaseMessageReq? {
            try {
                val baos = ByteArrayOutputStream()
                val dos = DataOutputStream(baos)
                // Seven header bytes come before the payload, and ByteBuffer writes big-endian. A
                // 10-byte payload therefore gives a 17-byte frame that starts 00 11, 01, 00 0C,
                // followed by the two code bytes.
                val byteBuffer: ByteBuffer = ByteBuffer.allocate(byteArray.size + 7)
                byteBuffer.putShort((byteArray.size + 7).toShort()) // 转换为byte占用2位
                byteBuffer.put(0x01) // 版本占用一位
                // This second length counts the payload plus the two function-number bytes, but
                // not the first three header bytes.
                byteBuffer.putShort((byteArray.size + 2).toShort()) // 数据的总长度占用2位
                byteBuffer.putShort(code.toShort()) // 功能号
                byteBuffer.put(byteArray) // byte内容
                val data = byteBuffer.array()

                return MessageProto.BaseMessageReq.newBuilder()
                    .setMessage(ByteString.copyFrom(data))
                    .build()
            } catch (e: StatusRuntimeException) {
                return null
            }
        }

        @Throws(Exception::class)
        fun LoginProto_c2s_heartbeat(): MessageProto.BaseMessageReq? {
            // Nothing is set on the heartbeat, so its payload is empty and the frame is only the
            // seven header bytes.
            val byteArray: ByteArray = LoginProto.c2s_heartbeat.newBuilder()
                .build().toByteString().toByteArray()
            return buildMessage(byteArray, 10001)
        }

        @Throws(Exception::class)
        fun LoginProto_c2s_auth(token: String): MessageProto.BaseMessageReq? {
            val byteArray: ByteArray = LoginProto.c2s_auth.newBuilder()
                .setToken(token)
                .build().toByteString().toByteArray()
            return buildMessage(byteArray, 10007)
        }

    }
}
