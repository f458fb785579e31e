package com.privalix.notice.grpc.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class BattleProto {


    private BattleProto() {
    }


    /**
     * Protobuf type {@code s2c_match_suc}
     */
    public static final class s2c_match_suc extends
            GeneratedMessageLite<s2c_match_suc, s2c_match_suc.Builder> implements
            // @@protoc_insertion_point(message_implements:s2c_match_suc)
            s2c_match_sucOrBuilder {

        private s2c_match_suc() {
        }

        public static final int ROOMID_FIELD_NUMBER = 1;

        private long roomId_;

        /**
         * <code>int64 roomId = 1;</code>
         */
        public long getRoomId() {
            return roomId_;
        }

        /**
         * <code>int64 roomId = 1;</code>
         */
        private void setRoomId(long value) {

            roomId_ = value;
        }

        /**
         * <code>int64 roomId = 1;</code>
         */
        private void clearRoomId() {

            roomId_ = 0L;
        }

        public static final int FACE_FIELD_NUMBER = 2;

        private msg_player_face_base face_;

        /**
         * <code>.msg_player_face_base face = 2;</code>
         */
        public boolean hasFace() {
            return face_ != null;
        }

        /**
         * <code>.msg_player_face_base face = 2;</code>
         */
        public msg_player_face_base getFace() {
            return face_ == null ? msg_player_face_base.getDefaultInstance() : face_;
        }

        /**
         * <code>.msg_player_face_base face = 2;</code>
         */
        private void setFace(msg_player_face_base value) {
            value.getClass();
            face_ = value;

        }

        /**
         * <code>.msg_player_face_base face = 2;</code>
         */
        private void mergeFace(msg_player_face_base value) {
            value.getClass();
            if (face_ != null &&
                    face_ != msg_player_face_base.getDefaultInstance()) {
                face_ = msg_player_face_base.newBuilder(face_).mergeFrom(value).buildPartial();
            } else {
                face_ = value;
            }

        }

        /**
         * <code>.msg_player_face_base face = 2;</code>
         */
        private void clearFace() {
            face_ = null;

        }

        public static s2c_match_suc parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static s2c_match_suc parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static s2c_match_suc parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static s2c_match_suc parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static s2c_match_suc parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static s2c_match_suc parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static s2c_match_suc parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static s2c_match_suc parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static s2c_match_suc parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static s2c_match_suc parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static s2c_match_suc parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static s2c_match_suc parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(s2c_match_suc prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new s2c_match_suc();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "roomId_",
                            "face_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0002\u0002" +
                                    "\t";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<s2c_match_suc> parser = PARSER;
                    if (parser == null) {
                        synchronized (s2c_match_suc.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<s2c_match_suc>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:s2c_match_suc)
        private static final s2c_match_suc DEFAULT_INSTANCE;

        static {
            s2c_match_suc defaultInstance = new s2c_match_suc();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    s2c_match_suc.class, defaultInstance);
        }

        public static s2c_match_suc getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<s2c_match_suc> PARSER;

        public static Parser<s2c_match_suc> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Protobuf type {@code s2c_match_suc}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        s2c_match_suc, Builder> implements
                // @@protoc_insertion_point(builder_implements:s2c_match_suc)
                s2c_match_sucOrBuilder {
            // Construct using BattleProto.s2c_match_suc.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>int64 roomId = 1;</code>
             */
            public long getRoomId() {
                return instance.getRoomId();
            }

            /**
             * <code>int64 roomId = 1;</code>
             */
            public Builder setRoomId(long value) {
                copyOnWrite();
                instance.setRoomId(value);
                return this;
            }

            /**
             * <code>int64 roomId = 1;</code>
             */
            public Builder clearRoomId() {
                copyOnWrite();
                instance.clearRoomId();
                return this;
            }

            /**
             * <code>.msg_player_face_base face = 2;</code>
             */
            public boolean hasFace() {
                return instance.hasFace();
            }

            /**
             * <code>.msg_player_face_base face = 2;</code>
             */
            public msg_player_face_base getFace() {
                return instance.getFace();
            }

            /**
             * <code>.msg_player_face_base face = 2;</code>
             */
            public Builder setFace(msg_player_face_base value) {
                copyOnWrite();
                instance.setFace(value);
                return this;
            }

            /**
             * <code>.msg_player_face_base face = 2;</code>
             */
            public Builder setFace(
                    msg_player_face_base.Builder builderForValue) {
                copyOnWrite();
                instance.setFace(builderForValue.build());
                return this;
            }

            /**
             * <code>.msg_player_face_base face = 2;</code>
             */
            public Builder mergeFace(msg_player_face_base value) {
                copyOnWrite();
                instance.mergeFace(value);
                return this;
            }

            /**
             * <code>.msg_player_face_base face = 2;</code>
             */
            public Builder clearFace() {
                copyOnWrite();
                instance.clearFace();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:s2c_match_suc)
        }
    }

    public interface s2c_match_sucOrBuilder extends
            // @@protoc_insertion_point(interface_extends:s2c_match_suc)
            MessageLiteOrBuilder {

        /**
         * <code>int64 roomId = 1;</code>
         */
        long getRoomId();

        /**
         * <code>.msg_player_face_base face = 2;</code>
         */
        boolean hasFace();

        /**
         * <code>.msg_player_face_base face = 2;</code>
         */
        msg_player_face_base getFace();
    }

    /**
     * Protobuf type {@code s2c_match_exit}
     */
    public static final class s2c_match_exit extends
            GeneratedMessageLite<s2c_match_exit, s2c_match_exit.Builder> implements
            // @@protoc_insertion_point(message_implements:s2c_match_exit)
            s2c_match_exitOrBuilder {

        private s2c_match_exit() {
        }

        public static final int USERID_FIELD_NUMBER = 1;

        private long userId_;

        /**
         * <code>int64 userId = 1;</code>
         */
        public long getUserId() {
            return userId_;
        }

        /**
         * <code>int64 userId = 1;</code>
         */
        private void setUserId(long value) {

            userId_ = value;
        }

        /**
         * <code>int64 userId = 1;</code>
         */
        private void clearUserId() {

            userId_ = 0L;
        }

        public static s2c_match_exit parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static s2c_match_exit parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static s2c_match_exit parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static s2c_match_exit parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static s2c_match_exit parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static s2c_match_exit parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static s2c_match_exit parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static s2c_match_exit parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static s2c_match_exit parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static s2c_match_exit parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static s2c_match_exit parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static s2c_match_exit parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(s2c_match_exit prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new s2c_match_exit();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "userId_",
                    };
                    String info =
                            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0002";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<s2c_match_exit> parser = PARSER;
                    if (parser == null) {
                        synchronized (s2c_match_exit.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<s2c_match_exit>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:s2c_match_exit)
        private static final s2c_match_exit DEFAULT_INSTANCE;

        static {
            s2c_match_exit defaultInstance = new s2c_match_exit();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    s2c_match_exit.class, defaultInstance);
        }

        public static s2c_match_exit getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<s2c_match_exit> PARSER;

        public static Parser<s2c_match_exit> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Protobuf type {@code s2c_match_exit}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        s2c_match_exit, Builder> implements
                // @@protoc_insertion_point(builder_implements:s2c_match_exit)
                s2c_match_exitOrBuilder {
            // Construct using BattleProto.s2c_match_exit.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>int64 userId = 1;</code>
             */
            public long getUserId() {
                return instance.getUserId();
            }

            /**
             * <code>int64 userId = 1;</code>
             */
            public Builder setUserId(long value) {
                copyOnWrite();
                instance.setUserId(value);
                return this;
            }

            /**
             * <code>int64 userId = 1;</code>
             */
            public Builder clearUserId() {
                copyOnWrite();
                instance.clearUserId();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:s2c_match_exit)
        }
    }

    public interface s2c_match_exitOrBuilder extends
            // @@protoc_insertion_point(interface_extends:s2c_match_exit)
            MessageLiteOrBuilder {

        /**
         * <code>int64 userId = 1;</code>
         */
        long getUserId();
    }

    /**
     * Protobuf type {@code s2c_battle_start}
     */
    public static final class s2c_battle_start extends
            GeneratedMessageLite<s2c_battle_start, s2c_battle_start.Builder> implements
            // @@protoc_insertion_point(message_implements:s2c_battle_start)
            s2c_battle_startOrBuilder {

        private s2c_battle_start() {
            putData_ = "";

        }

        public static final int BATTLEID_FIELD_NUMBER = 1;

        private long battleId_;

        /**
         * <code>int64 battleId = 1;</code>
         */
        public long getBattleId() {
            return battleId_;
        }

        /**
         * <code>int64 battleId = 1;</code>
         */
        private void setBattleId(long value) {

            battleId_ = value;
        }

        /**
         * <code>int64 battleId = 1;</code>
         */
        private void clearBattleId() {

            battleId_ = 0L;
        }

        public static final int PUTDATA_FIELD_NUMBER = 2;

        private String putData_;

        /**
         * <code>string putData = 2;</code>
         */
        public String getPutData() {
            return putData_;
        }

        /**
         * <code>string putData = 2;</code>
         */
        public ByteString
        getPutDataBytes() {
            return ByteString.copyFromUtf8(putData_);
        }

        /**
         * <code>string putData = 2;</code>
         */
        private void setPutData(
                String value) {
            value.getClass();

            putData_ = value;
        }

        /**
         * <code>string putData = 2;</code>
         */
        private void clearPutData() {

            putData_ = getDefaultInstance().getPutData();
        }

        /**
         * <code>string putData = 2;</code>
         */
        private void setPutDataBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);

            putData_ = value.toStringUtf8();
        }

        public static s2c_battle_start parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static s2c_battle_start parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static s2c_battle_start parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static s2c_battle_start parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static s2c_battle_start parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static s2c_battle_start parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static s2c_battle_start parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static s2c_battle_start parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static s2c_battle_start parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static s2c_battle_start parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static s2c_battle_start parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static s2c_battle_start parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(s2c_battle_start prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new s2c_battle_start();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "battleId_",
                            "putData_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0002\u0002" +
                                    "\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<s2c_battle_start> parser = PARSER;
                    if (parser == null) {
                        synchronized (s2c_battle_start.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<s2c_battle_start>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:s2c_battle_start)
        private static final s2c_battle_start DEFAULT_INSTANCE;

        static {
            s2c_battle_start defaultInstance = new s2c_battle_start();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    s2c_battle_start.class, defaultInstance);
        }

        public static s2c_battle_start getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<s2c_battle_start> PARSER;

        public static Parser<s2c_battle_start> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Protobuf type {@code s2c_battle_start}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        s2c_battle_start, Builder> implements
                // @@protoc_insertion_point(builder_implements:s2c_battle_start)
                s2c_battle_startOrBuilder {
            // Construct using BattleProto.s2c_battle_start.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>int64 battleId = 1;</code>
             */
            public long getBattleId() {
                return instance.getBattleId();
            }

            /**
             * <code>int64 battleId = 1;</code>
             */
            public Builder setBattleId(long value) {
                copyOnWrite();
                instance.setBattleId(value);
                return this;
            }

            /**
             * <code>int64 battleId = 1;</code>
             */
            public Builder clearBattleId() {
                copyOnWrite();
                instance.clearBattleId();
                return this;
            }

            /**
             * <code>string putData = 2;</code>
             */
            public String getPutData() {
                return instance.getPutData();
            }

            /**
             * <code>string putData = 2;</code>
             */
            public ByteString
            getPutDataBytes() {
                return instance.getPutDataBytes();
            }

            /**
             * <code>string putData = 2;</code>
             */
            public Builder setPutData(
                    String value) {
                copyOnWrite();
                instance.setPutData(value);
                return this;
            }

            /**
             * <code>string putData = 2;</code>
             */
            public Builder clearPutData() {
                copyOnWrite();
                instance.clearPutData();
                return this;
            }

            /**
             * <code>string putData = 2;</code>
             */
            public Builder setPutDataBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setPutDataBytes(value);
                return this;
            }

            // @@protoc_insertion_point(builder_scope:s2c_battle_start)
        }
    }

    public interface s2c_battle_startOrBuilder extends
            // @@protoc_insertion_point(interface_extends:s2c_battle_start)
            MessageLiteOrBuilder {

        /**
         * <code>int64 battleId = 1;</code>
         */
        long getBattleId();

        /**
         * <code>string putData = 2;</code>
         */
        String getPutData();

        /**
         * <code>string putData = 2;</code>
         */
        ByteString
        getPutDataBytes();
    }

    /**
     * Protobuf type {@code s2c_battle_left}
     */
    public static final class s2c_battle_left extends
            GeneratedMessageLite<s2c_battle_left, s2c_battle_left.Builder> implements
            // @@protoc_insertion_point(message_implements:s2c_battle_left)
            s2c_battle_leftOrBuilder {

        private s2c_battle_left() {
        }

        public static final int USERID_FIELD_NUMBER = 1;

        private long userId_;

        /**
         * <code>int64 userId = 1;</code>
         */
        public long getUserId() {
            return userId_;
        }

        /**
         * <code>int64 userId = 1;</code>
         */
        private void setUserId(long value) {

            userId_ = value;
        }

        /**
         * <code>int64 userId = 1;</code>
         */
        private void clearUserId() {

            userId_ = 0L;
        }

        public static s2c_battle_left parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static s2c_battle_left parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static s2c_battle_left parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static s2c_battle_left parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static s2c_battle_left parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static s2c_battle_left parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static s2c_battle_left parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static s2c_battle_left parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static s2c_battle_left parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static s2c_battle_left parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static s2c_battle_left parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static s2c_battle_left parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(s2c_battle_left prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new s2c_battle_left();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "userId_",
                    };
                    String info =
                            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0002";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<s2c_battle_left> parser = PARSER;
                    if (parser == null) {
                        synchronized (s2c_battle_left.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<s2c_battle_left>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:s2c_battle_left)
        private static final s2c_battle_left DEFAULT_INSTANCE;

        static {
            s2c_battle_left defaultInstance = new s2c_battle_left();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    s2c_battle_left.class, defaultInstance);
        }

        public static s2c_battle_left getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<s2c_battle_left> PARSER;

        public static Parser<s2c_battle_left> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Protobuf type {@code s2c_battle_left}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        s2c_battle_left, Builder> implements
                // @@protoc_insertion_point(builder_implements:s2c_battle_left)
                s2c_battle_leftOrBuilder {
            // Construct using BattleProto.s2c_battle_left.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>int64 userId = 1;</code>
             */
            public long getUserId() {
                return instance.getUserId();
            }

            /**
             * <code>int64 userId = 1;</code>
             */
            public Builder setUserId(long value) {
                copyOnWrite();
                instance.setUserId(value);
                return this;
            }

            /**
             * <code>int64 userId = 1;</code>
             */
            public Builder clearUserId() {
                copyOnWrite();
                instance.clearUserId();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:s2c_battle_left)
        }
    }

    public interface s2c_battle_leftOrBuilder extends
            // @@protoc_insertion_point(interface_extends:s2c_battle_left)
            MessageLiteOrBuilder {

        /**
         * <code>int64 userId = 1;</code>
         */
        long getUserId();
    }

    /**
     * Protobuf type {@code s2c_battle_refuse}
     */
    public static final class s2c_battle_refuse extends
            GeneratedMessageLite<s2c_battle_refuse, s2c_battle_refuse.Builder> implements
            // @@protoc_insertion_point(message_implements:s2c_battle_refuse)
            s2c_battle_refuseOrBuilder {

        private s2c_battle_refuse() {
            nickName_ = "";

        }

        public static final int USERID_FIELD_NUMBER = 1;

        private long userId_;

        /**
         * <code>int64 userId = 1;</code>
         */
        public long getUserId() {
            return userId_;
        }

        /**
         * <code>int64 userId = 1;</code>
         */
        private void setUserId(long value) {

            userId_ = value;
        }

        /**
         * <code>int64 userId = 1;</code>
         */
        private void clearUserId() {

            userId_ = 0L;
        }

        public static final int NICKNAME_FIELD_NUMBER = 2;

        private String nickName_;

        /**
         * <code>string nickName = 2;</code>
         */
        public String getNickName() {
            return nickName_;
        }

        /**
         * <code>string nickName = 2;</code>
         */
        public ByteString
        getNickNameBytes() {
            return ByteString.copyFromUtf8(nickName_);
        }

        /**
         * <code>string nickName = 2;</code>
         */
        private void setNickName(
                String value) {
            value.getClass();

            nickName_ = value;
        }

        /**
         * <code>string nickName = 2;</code>
         */
        private void clearNickName() {

            nickName_ = getDefaultInstance().getNickName();
        }

        /**
         * <code>string nickName = 2;</code>
         */
        private void setNickNameBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);

            nickName_ = value.toStringUtf8();
        }

        public static s2c_battle_refuse parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static s2c_battle_refuse parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static s2c_battle_refuse parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static s2c_battle_refuse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static s2c_battle_refuse parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static s2c_battle_refuse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static s2c_battle_refuse parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static s2c_battle_refuse parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static s2c_battle_refuse parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static s2c_battle_refuse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static s2c_battle_refuse parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static s2c_battle_refuse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(s2c_battle_refuse prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new s2c_battle_refuse();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "userId_",
                            "nickName_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0002\u0002" +
                                    "\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<s2c_battle_refuse> parser = PARSER;
                    if (parser == null) {
                        synchronized (s2c_battle_refuse.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<s2c_battle_refuse>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:s2c_battle_refuse)
        private static final s2c_battle_refuse DEFAULT_INSTANCE;

        static {
            s2c_battle_refuse defaultInstance = new s2c_battle_refuse();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    s2c_battle_refuse.class, defaultInstance);
        }

        public static s2c_battle_refuse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<s2c_battle_refuse> PARSER;

        public static Parser<s2c_battle_refuse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Protobuf type {@code s2c_battle_refuse}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        s2c_battle_refuse, Builder> implements
                // @@protoc_insertion_point(builder_implements:s2c_battle_refuse)
                s2c_battle_refuseOrBuilder {
            // Construct using BattleProto.s2c_battle_refuse.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>int64 userId = 1;</code>
             */
            public long getUserId() {
                return instance.getUserId();
            }

            /**
             * <code>int64 userId = 1;</code>
             */
            public Builder setUserId(long value) {
                copyOnWrite();
                instance.setUserId(value);
                return this;
            }

            /**
             * <code>int64 userId = 1;</code>
             */
            public Builder clearUserId() {
                copyOnWrite();
                instance.clearUserId();
                return this;
            }

            /**
             * <code>string nickName = 2;</code>
             */
            public String getNickName() {
                return instance.getNickName();
            }

            /**
             * <code>string nickName = 2;</code>
             */
            public ByteString
            getNickNameBytes() {
                return instance.getNickNameBytes();
            }

            /**
             * <code>string nickName = 2;</code>
             */
            public Builder setNickName(
                    String value) {
                copyOnWrite();
                instance.setNickName(value);
                return this;
            }

            /**
             * <code>string nickName = 2;</code>
             */
            public Builder clearNickName() {
                copyOnWrite();
                instance.clearNickName();
                return this;
            }

            /**
             * <code>string nickName = 2;</code>
             */
            public Builder setNickNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setNickNameBytes(value);
                return this;
            }

            // @@protoc_insertion_point(builder_scope:s2c_battle_refuse)
        }
    }

    public interface s2c_battle_refuseOrBuilder extends
            // @@protoc_insertion_point(interface_extends:s2c_battle_refuse)
            MessageLiteOrBuilder {

        /**
         * <code>int64 userId = 1;</code>
         */
        long getUserId();

        /**
         * <code>string nickName = 2;</code>
         */
        String getNickName();

        /**
         * <code>string nickName = 2;</code>
         */
        ByteString
        getNickNameBytes();
    }

    /**
     * Protobuf type {@code s2c_battle_status}
     */
    public static final class s2c_battle_status extends
            GeneratedMessageLite<s2c_battle_status, s2c_battle_status.Builder> implements
            // @@protoc_insertion_point(message_implements:s2c_battle_status)
            s2c_battle_statusOrBuilder {

        private s2c_battle_status() {
        }

        public static final int USERID_FIELD_NUMBER = 1;

        private long userId_;

        /**
         * <code>int64 userId = 1;</code>
         */
        public long getUserId() {
            return userId_;
        }

        /**
         * <code>int64 userId = 1;</code>
         */
        private void setUserId(long value) {

            userId_ = value;
        }

        /**
         * <code>int64 userId = 1;</code>
         */
        private void clearUserId() {

            userId_ = 0L;
        }

        public static final int STATUS_FIELD_NUMBER = 2;

        private int status_;

        /**
         * <code>int32 status = 2;</code>
         */
        public int getStatus() {
            return status_;
        }

        /**
         * <code>int32 status = 2;</code>
         */
        private void setStatus(int value) {

            status_ = value;
        }

        /**
         * <code>int32 status = 2;</code>
         */
        private void clearStatus() {

            status_ = 0;
        }

        public static s2c_battle_status parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static s2c_battle_status parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static s2c_battle_status parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static s2c_battle_status parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static s2c_battle_status parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static s2c_battle_status parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static s2c_battle_status parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static s2c_battle_status parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static s2c_battle_status parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static s2c_battle_status parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static s2c_battle_status parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static s2c_battle_status parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(s2c_battle_status prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new s2c_battle_status();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "userId_",
                            "status_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0002\u0002" +
                                    "\u0004";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<s2c_battle_status> parser = PARSER;
                    if (parser == null) {
                        synchronized (s2c_battle_status.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<s2c_battle_status>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:s2c_battle_status)
        private static final s2c_battle_status DEFAULT_INSTANCE;

        static {
            s2c_battle_status defaultInstance = new s2c_battle_status();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    s2c_battle_status.class, defaultInstance);
        }

        public static s2c_battle_status getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<s2c_battle_status> PARSER;

        public static Parser<s2c_battle_status> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Protobuf type {@code s2c_battle_status}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        s2c_battle_status, Builder> implements
                // @@protoc_insertion_point(builder_implements:s2c_battle_status)
                s2c_battle_statusOrBuilder {
            // Construct using BattleProto.s2c_battle_status.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>int64 userId = 1;</code>
             */
            public long getUserId() {
                return instance.getUserId();
            }

            /**
             * <code>int64 userId = 1;</code>
             */
            public Builder setUserId(long value) {
                copyOnWrite();
                instance.setUserId(value);
                return this;
            }

            /**
             * <code>int64 userId = 1;</code>
             */
            public Builder clearUserId() {
                copyOnWrite();
                instance.clearUserId();
                return this;
            }

            /**
             * <code>int32 status = 2;</code>
             */
            public int getStatus() {
                return instance.getStatus();
            }

            /**
             * <code>int32 status = 2;</code>
             */
            public Builder setStatus(int value) {
                copyOnWrite();
                instance.setStatus(value);
                return this;
            }

            /**
             * <code>int32 status = 2;</code>
             */
            public Builder clearStatus() {
                copyOnWrite();
                instance.clearStatus();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:s2c_battle_status)
        }
    }

    public interface s2c_battle_statusOrBuilder extends
            // @@protoc_insertion_point(interface_extends:s2c_battle_status)
            MessageLiteOrBuilder {

        /**
         * <code>int64 userId = 1;</code>
         */
        long getUserId();

        /**
         * <code>int32 status = 2;</code>
         */
        int getStatus();
    }

    /**
     * Protobuf type {@code s2c_battle_result}
     */
    public static final class s2c_battle_result extends
            GeneratedMessageLite<s2c_battle_result, s2c_battle_result.Builder> implements
            // @@protoc_insertion_point(message_implements:s2c_battle_result)
            s2c_battle_resultOrBuilder {

        private s2c_battle_result() {
        }

        public static final int BLUERESULT_FIELD_NUMBER = 1;

        private msg_player_battle_result blueResult_;

        /**
         * <code>.msg_player_battle_result blueResult = 1;</code>
         */
        public boolean hasBlueResult() {
            return blueResult_ != null;
        }

        /**
         * <code>.msg_player_battle_result blueResult = 1;</code>
         */
        public msg_player_battle_result getBlueResult() {
            return blueResult_ == null ? msg_player_battle_result.getDefaultInstance() : blueResult_;
        }

        /**
         * <code>.msg_player_battle_result blueResult = 1;</code>
         */
        private void setBlueResult(msg_player_battle_result value) {
            value.getClass();
            blueResult_ = value;

        }

        /**
         * <code>.msg_player_battle_result blueResult = 1;</code>
         */
        private void mergeBlueResult(msg_player_battle_result value) {
            value.getClass();
            if (blueResult_ != null &&
                    blueResult_ != msg_player_battle_result.getDefaultInstance()) {
                blueResult_ =
                        msg_player_battle_result.newBuilder(blueResult_).mergeFrom(value).buildPartial();
            } else {
                blueResult_ = value;
            }

        }

        /**
         * <code>.msg_player_battle_result blueResult = 1;</code>
         */
        private void clearBlueResult() {
            blueResult_ = null;

        }

        public static final int REDRESULT_FIELD_NUMBER = 2;

        private msg_player_battle_result redResult_;

        /**
         * <code>.msg_player_battle_result redResult = 2;</code>
         */
        public boolean hasRedResult() {
            return redResult_ != null;
        }

        /**
         * <code>.msg_player_battle_result redResult = 2;</code>
         */
        public msg_player_battle_result getRedResult() {
            return redResult_ == null ? msg_player_battle_result.getDefaultInstance() : redResult_;
        }

        /**
         * <code>.msg_player_battle_result redResult = 2;</code>
         */
        private void setRedResult(msg_player_battle_result value) {
            value.getClass();
            redResult_ = value;

        }

        /**
         * <code>.msg_player_battle_result redResult = 2;</code>
         */
        private void mergeRedResult(msg_player_battle_result value) {
            value.getClass();
            if (redResult_ != null &&
                    redResult_ != msg_player_battle_result.getDefaultInstance()) {
                redResult_ =
                        msg_player_battle_result.newBuilder(redResult_).mergeFrom(value).buildPartial();
            } else {
                redResult_ = value;
            }

        }

        /**
         * <code>.msg_player_battle_result redResult = 2;</code>
         */
        private void clearRedResult() {
            redResult_ = null;

        }

        public static s2c_battle_result parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static s2c_battle_result parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static s2c_battle_result parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static s2c_battle_result parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static s2c_battle_result parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static s2c_battle_result parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static s2c_battle_result parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static s2c_battle_result parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static s2c_battle_result parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static s2c_battle_result parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static s2c_battle_result parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static s2c_battle_result parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(s2c_battle_result prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new s2c_battle_result();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "blueResult_",
                            "redResult_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\t\u0002\t";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<s2c_battle_result> parser = PARSER;
                    if (parser == null) {
                        synchronized (s2c_battle_result.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<s2c_battle_result>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:s2c_battle_result)
        private static final s2c_battle_result DEFAULT_INSTANCE;

        static {
            s2c_battle_result defaultInstance = new s2c_battle_result();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    s2c_battle_result.class, defaultInstance);
        }

        public static s2c_battle_result getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<s2c_battle_result> PARSER;

        public static Parser<s2c_battle_result> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Protobuf type {@code s2c_battle_result}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        s2c_battle_result, Builder> implements
                // @@protoc_insertion_point(builder_implements:s2c_battle_result)
                s2c_battle_resultOrBuilder {
            // Construct using BattleProto.s2c_battle_result.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>.msg_player_battle_result blueResult = 1;</code>
             */
            public boolean hasBlueResult() {
                return instance.hasBlueResult();
            }

            /**
             * <code>.msg_player_battle_result blueResult = 1;</code>
             */
            public msg_player_battle_result getBlueResult() {
                return instance.getBlueResult();
            }

            /**
             * <code>.msg_player_battle_result blueResult = 1;</code>
             */
            public Builder setBlueResult(msg_player_battle_result value) {
                copyOnWrite();
                instance.setBlueResult(value);
                return this;
            }

            /**
             * <code>.msg_player_battle_result blueResult = 1;</code>
             */
            public Builder setBlueResult(
                    msg_player_battle_result.Builder builderForValue) {
                copyOnWrite();
                instance.setBlueResult(builderForValue.build());
                return this;
            }

            /**
             * <code>.msg_player_battle_result blueResult = 1;</code>
             */
            public Builder mergeBlueResult(msg_player_battle_result value) {
                copyOnWrite();
                instance.mergeBlueResult(value);
                return this;
            }

            /**
             * <code>.msg_player_battle_result blueResult = 1;</code>
             */
            public Builder clearBlueResult() {
                copyOnWrite();
                instance.clearBlueResult();
                return this;
            }

            /**
             * <code>.msg_player_battle_result redResult = 2;</code>
             */
            public boolean hasRedResult() {
                return instance.hasRedResult();
            }

            /**
             * <code>.msg_player_battle_result redResult = 2;</code>
             */
            public msg_player_battle_result getRedResult() {
                return instance.getRedResult();
            }

            /**
             * <code>.msg_player_battle_result redResult = 2;</code>
             */
            public Builder setRedResult(msg_player_battle_result value) {
                copyOnWrite();
                instance.setRedResult(value);
                return this;
            }

            /**
             * <code>.msg_player_battle_result redResult = 2;</code>
             */
            public Builder setRedResult(
                    msg_player_battle_result.Builder builderForValue) {
                copyOnWrite();
                instance.setRedResult(builderForValue.build());
                return this;
            }

            /**
             * <code>.msg_player_battle_result redResult = 2;</code>
             */
            public Builder mergeRedResult(msg_player_battle_result value) {
                copyOnWrite();
                instance.mergeRedResult(value);
                return this;
            }

            /**
             * <code>.msg_player_battle_result redResult = 2;</code>
             */
            public Builder clearRedResult() {
                copyOnWrite();
                instance.clearRedResult();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:s2c_battle_result)
        }
    }

    public interface s2c_battle_resultOrBuilder extends
            // @@protoc_insertion_point(interface_extends:s2c_battle_result)
            MessageLiteOrBuilder {

        /**
         * <code>.msg_player_battle_result blueResult = 1;</code>
         */
        boolean hasBlueResult();

        /**
         * <code>.msg_player_battle_result blueResult = 1;</code>
         */
        msg_player_battle_result getBlueResult();

        /**
         * <code>.msg_player_battle_result redResult = 2;</code>
         */
        boolean hasRedResult();

        /**
         * <code>.msg_player_battle_result redResult = 2;</code>
         */
        msg_player_battle_result getRedResult();
    }

    /**
     * Protobuf type {@code s2c_battle_countdown}
     */
    public static final class s2c_battle_countdown extends
            GeneratedMessageLite<s2c_battle_countdown, s2c_battle_countdown.Builder> implements
            // @@protoc_insertion_point(message_implements:s2c_battle_countdown)
            s2c_battle_countdownOrBuilder {

        private s2c_battle_countdown() {
        }

        public static final int SECOND_FIELD_NUMBER = 1;

        private int second_;

        /**
         * <code>int32 second = 1;</code>
         */
        public int getSecond() {
            return second_;
        }

        /**
         * <code>int32 second = 1;</code>
         */
        private void setSecond(int value) {

            second_ = value;
        }

        /**
         * <code>int32 second = 1;</code>
         */
        private void clearSecond() {

            second_ = 0;
        }

        public static s2c_battle_countdown parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static s2c_battle_countdown parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static s2c_battle_countdown parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static s2c_battle_countdown parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static s2c_battle_countdown parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static s2c_battle_countdown parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static s2c_battle_countdown parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static s2c_battle_countdown parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static s2c_battle_countdown parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static s2c_battle_countdown parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static s2c_battle_countdown parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static s2c_battle_countdown parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(s2c_battle_countdown prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new s2c_battle_countdown();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "second_",
                    };
                    String info =
                            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0004";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<s2c_battle_countdown> parser = PARSER;
                    if (parser == null) {
                        synchronized (s2c_battle_countdown.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<s2c_battle_countdown>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:s2c_battle_countdown)
        private static final s2c_battle_countdown DEFAULT_INSTANCE;

        static {
            s2c_battle_countdown defaultInstance = new s2c_battle_countdown();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    s2c_battle_countdown.class, defaultInstance);
        }

        public static s2c_battle_countdown getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<s2c_battle_countdown> PARSER;

        public static Parser<s2c_battle_countdown> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Protobuf type {@code s2c_battle_countdown}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        s2c_battle_countdown, Builder> implements
                // @@protoc_insertion_point(builder_implements:s2c_battle_countdown)
                s2c_battle_countdownOrBuilder {
            // Construct using BattleProto.s2c_battle_countdown.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>int32 second = 1;</code>
             */
            public int getSecond() {
                return instance.getSecond();
            }

            /**
             * <code>int32 second = 1;</code>
             */
            public Builder setSecond(int value) {
                copyOnWrite();
                instance.setSecond(value);
                return this;
            }

            /**
             * <code>int32 second = 1;</code>
             */
            public Builder clearSecond() {
                copyOnWrite();
                instance.clearSecond();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:s2c_battle_countdown)
        }
    }

    public interface s2c_battle_countdownOrBuilder extends
            // @@protoc_insertion_point(interface_extends:s2c_battle_countdown)
            MessageLiteOrBuilder {

        /**
         * <code>int32 second = 1;</code>
         */
        int getSecond();
    }

    /**
     * Protobuf type {@code s2c_battle_invite}
     */
    public static final class s2c_battle_invite extends
            GeneratedMessageLite<s2c_battle_invite, s2c_battle_invite.Builder> implements
            // @@protoc_insertion_point(message_implements:s2c_battle_invite)
            s2c_battle_inviteOrBuilder {

        private s2c_battle_invite() {
        }

        public static final int PLAYER_FIELD_NUMBER = 1;

        private msg_player_face_base player_;

        /**
         * <code>.msg_player_face_base player = 1;</code>
         */
        public boolean hasPlayer() {
            return player_ != null;
        }

        /**
         * <code>.msg_player_face_base player = 1;</code>
         */
        public msg_player_face_base getPlayer() {
            return player_ == null ? msg_player_face_base.getDefaultInstance() : player_;
        }

        /**
         * <code>.msg_player_face_base player = 1;</code>
         */
        private void setPlayer(msg_player_face_base value) {
            value.getClass();
            player_ = value;

        }

        /**
         * <code>.msg_player_face_base player = 1;</code>
         */
        private void mergePlayer(msg_player_face_base value) {
            value.getClass();
            if (player_ != null &&
                    player_ != msg_player_face_base.getDefaultInstance()) {
                player_ = msg_player_face_base.newBuilder(player_).mergeFrom(value).buildPartial();
            } else {
                player_ = value;
            }

        }

        /**
         * <code>.msg_player_face_base player = 1;</code>
         */
        private void clearPlayer() {
            player_ = null;

        }

        public static final int ROOMID_FIELD_NUMBER = 2;

        private long roomId_;

        /**
         * <code>int64 roomId = 2;</code>
         */
        public long getRoomId() {
            return roomId_;
        }

        /**
         * <code>int64 roomId = 2;</code>
         */
        private void setRoomId(long value) {

            roomId_ = value;
        }

        /**
         * <code>int64 roomId = 2;</code>
         */
        private void clearRoomId() {

            roomId_ = 0L;
        }

        public static s2c_battle_invite parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static s2c_battle_invite parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static s2c_battle_invite parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static s2c_battle_invite parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static s2c_battle_invite parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static s2c_battle_invite parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static s2c_battle_invite parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static s2c_battle_invite parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static s2c_battle_invite parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static s2c_battle_invite parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static s2c_battle_invite parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static s2c_battle_invite parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(s2c_battle_invite prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new s2c_battle_invite();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "player_",
                            "roomId_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\t\u0002" +
                                    "\u0002";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<s2c_battle_invite> parser = PARSER;
                    if (parser == null) {
                        synchronized (s2c_battle_invite.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<s2c_battle_invite>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:s2c_battle_invite)
        private static final s2c_battle_invite DEFAULT_INSTANCE;

        static {
            s2c_battle_invite defaultInstance = new s2c_battle_invite();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    s2c_battle_invite.class, defaultInstance);
        }

        public static s2c_battle_invite getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<s2c_battle_invite> PARSER;

        public static Parser<s2c_battle_invite> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Protobuf type {@code s2c_battle_invite}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        s2c_battle_invite, Builder> implements
                // @@protoc_insertion_point(builder_implements:s2c_battle_invite)
                s2c_battle_inviteOrBuilder {
            // Construct using BattleProto.s2c_battle_invite.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>.msg_player_face_base player = 1;</code>
             */
            public boolean hasPlayer() {
                return instance.hasPlayer();
            }

            /**
             * <code>.msg_player_face_base player = 1;</code>
             */
            public msg_player_face_base getPlayer() {
                return instance.getPlayer();
            }

            /**
             * <code>.msg_player_face_base player = 1;</code>
             */
            public Builder setPlayer(msg_player_face_base value) {
                copyOnWrite();
                instance.setPlayer(value);
                return this;
            }

            /**
             * <code>.msg_player_face_base player = 1;</code>
             */
            public Builder setPlayer(
                    msg_player_face_base.Builder builderForValue) {
                copyOnWrite();
                instance.setPlayer(builderForValue.build());
                return this;
            }

            /**
             * <code>.msg_player_face_base player = 1;</code>
             */
            public Builder mergePlayer(msg_player_face_base value) {
                copyOnWrite();
                instance.mergePlayer(value);
                return this;
            }

            /**
             * <code>.msg_player_face_base player = 1;</code>
             */
            public Builder clearPlayer() {
                copyOnWrite();
                instance.clearPlayer();
                return this;
            }

            /**
             * <code>int64 roomId = 2;</code>
             */
            public long getRoomId() {
                return instance.getRoomId();
            }

            /**
             * <code>int64 roomId = 2;</code>
             */
            public Builder setRoomId(long value) {
                copyOnWrite();
                instance.setRoomId(value);
                return this;
            }

            /**
             * <code>int64 roomId = 2;</code>
             */
            public Builder clearRoomId() {
                copyOnWrite();
                instance.clearRoomId();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:s2c_battle_invite)
        }
    }

    public interface s2c_battle_inviteOrBuilder extends
            // @@protoc_insertion_point(interface_extends:s2c_battle_invite)
            MessageLiteOrBuilder {

        /**
         * <code>.msg_player_face_base player = 1;</code>
         */
        boolean hasPlayer();

        /**
         * <code>.msg_player_face_base player = 1;</code>
         */
        msg_player_face_base getPlayer();

        /**
         * <code>int64 roomId = 2;</code>
         */
        long getRoomId();
    }

    /**
     * Protobuf type {@code s2c_battle_room_enter}
     */
    public static final class s2c_battle_room_enter extends
            GeneratedMessageLite<s2c_battle_room_enter, s2c_battle_room_enter.Builder> implements
            // @@protoc_insertion_point(message_implements:s2c_battle_room_enter)
            s2c_battle_room_enterOrBuilder {

        private s2c_battle_room_enter() {
        }

        public static final int FACE_FIELD_NUMBER = 1;

        private msg_player_face_base face_;

        /**
         * <code>.msg_player_face_base face = 1;</code>
         */
        public boolean hasFace() {
            return face_ != null;
        }

        /**
         * <code>.msg_player_face_base face = 1;</code>
         */
        public msg_player_face_base getFace() {
            return face_ == null ? msg_player_face_base.getDefaultInstance() : face_;
        }

        /**
         * <code>.msg_player_face_base face = 1;</code>
         */
        private void setFace(msg_player_face_base value) {
            value.getClass();
            face_ = value;

        }

        /**
         * <code>.msg_player_face_base face = 1;</code>
         */
        private void mergeFace(msg_player_face_base value) {
            value.getClass();
            if (face_ != null &&
                    face_ != msg_player_face_base.getDefaultInstance()) {
                face_ = msg_player_face_base.newBuilder(face_).mergeFrom(value).buildPartial();
            } else {
                face_ = value;
            }

        }

        /**
         * <code>.msg_player_face_base face = 1;</code>
         */
        private void clearFace() {
            face_ = null;

        }

        public static final int ROOMID_FIELD_NUMBER = 2;

        private long roomId_;

        /**
         * <code>int64 roomId = 2;</code>
         */
        public long getRoomId() {
            return roomId_;
        }

        /**
         * <code>int64 roomId = 2;</code>
         */
        private void setRoomId(long value) {

            roomId_ = value;
        }

        /**
         * <code>int64 roomId = 2;</code>
         */
        private void clearRoomId() {

            roomId_ = 0L;
        }

        public static final int LEVEL_FIELD_NUMBER = 3;

        private int level_;

        /**
         * <code>int32 level = 3;</code>
         */
        public int getLevel() {
            return level_;
        }

        /**
         * <code>int32 level = 3;</code>
         */
        private void setLevel(int value) {

            level_ = value;
        }

        /**
         * <code>int32 level = 3;</code>
         */
        private void clearLevel() {

            level_ = 0;
        }

        public static s2c_battle_room_enter parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static s2c_battle_room_enter parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static s2c_battle_room_enter parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static s2c_battle_room_enter parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static s2c_battle_room_enter parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static s2c_battle_room_enter parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static s2c_battle_room_enter parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static s2c_battle_room_enter parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static s2c_battle_room_enter parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static s2c_battle_room_enter parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static s2c_battle_room_enter parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static s2c_battle_room_enter parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(s2c_battle_room_enter prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new s2c_battle_room_enter();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "face_",
                            "roomId_",
                            "level_",
                    };
                    String info =
                            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\t\u0002" +
                                    "\u0002\u0003\u0004";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<s2c_battle_room_enter> parser = PARSER;
                    if (parser == null) {
                        synchronized (s2c_battle_room_enter.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<s2c_battle_room_enter>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        // @@protoc_insertion_point(class_scope:s2c_battle_room_enter)
        private static final s2c_battle_room_enter DEFAULT_INSTANCE;

        static {
            s2c_battle_room_enter defaultInstance = new s2c_battle_room_enter();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    s2c_battle_room_enter.class, defaultInstance);
        }

        public static s2c_battle_room_enter getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<s2c_battle_room_enter> PARSER;

        public static Parser<s2c_battle_room_enter> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Protobuf type {@code s2c_battle_room_enter}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        s2c_battle_room_enter, Builder> implements
                // @@protoc_insertion_point(builder_implements:s2c_battle_room_enter)
                s2c_battle_room_enterOrBuilder {
            // Construct using BattleProto.s2c_battle_room_enter.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>.msg_player_face_base face = 1;</code>
             */
            public boolean hasFace() {
                return instance.hasFace();
            }

            /**
             * <code>.msg_player_face_base face = 1;</code>
             */
            public msg_player_face_base getFace() {
                return instance.getFace();
            }

            /**
             * <code>.msg_player_face_base face = 1;</code>
             */
            public Builder setFace(msg_player_face_base value) {
                copyOnWrite();
                instance.setFace(value);
                return this;
            }

            /**
             * <code>.msg_player_face_base face = 1;</code>
             */
            public Builder setFace(
                    msg_player_face_base.Builder builderForValue) {
                copyOnWrite();
                instance.setFace(builderForValue.build());
                return this;
            }

            /**
             * <code>.msg_player_face_base face = 1;</code>
             */
            public Builder mergeFace(msg_player_face_base value) {
                copyOnWrite();
                instance.mergeFace(value);
                return this;
            }

            /**
             * <code>.msg_player_face_base face = 1;</code>
             */
            public Builder clearFace() {
                copyOnWrite();
                instance.clearFace();
                return this;
            }

            /**
             * <code>int64 roomId = 2;</code>
             */
            public long getRoomId() {
                return instance.getRoomId();
            }

            /**
             * <code>int64 roomId = 2;</code>
             */
            public Builder setRoomId(long value) {
                copyOnWrite();
                instance.setRoomId(value);
                return this;
            }

            /**
             * <code>int64 roomId = 2;</code>
             */
            public Builder clearRoomId() {
                copyOnWrite();
                instance.clearRoomId();
                return this;
            }

            /**
             * <code>int32 level = 3;</code>
             */
            public int getLevel() {
                return instance.getLevel();
            }

            /**
             * <code>int32 level = 3;</code>
             */
            public Builder setLevel(int value) {
                copyOnWrite();
                instance.setLevel(value);
                return this;
            }

            /**
             * <code>int32 level = 3;</code>
             */
            public Builder clearLevel() {
                copyOnWrite();
                instance.clearLevel();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:s2c_battle_room_enter)
        }
    }

    public interface s2c_battle_room_enterOrBuilder extends
            // @@protoc_insertion_point(interface_extends:s2c_battle_room_enter)
            MessageLiteOrBuilder {

        /**
         * <code>.msg_player_face_base face = 1;</code>
         */
        boolean hasFace();

        /**
         * <code>.msg_player_face_base face = 1;</code>
         */
        msg_player_face_base getFace();

        /**
         * <code>int64 roomId = 2;</code>
         */
        long getRoomId();

        /**
         * <code>int32 level = 3;</code>
         */
        int getLevel();
    }

    /**
     * Protobuf type {@code s2c_battle_level}
     */
    public static final class s2c_battle_level extends
            GeneratedMessageLite<s2c_battle_level, s2c_battle_level.Builder> implements
            // @@protoc_insertion_point(message_implements:s2c_battle_level)
            s2c_battle_levelOrBuilder {

        private s2c_battle_level() {
        }

        public static final int LEVEL_FIELD_NUMBER = 1;

        private int level_;

        /**
         * <code>int32 level = 1;</code>
         */
        public int getLevel() {
            return level_;
        }

        /**
         * <code>int32 level = 1;</code>
         */
        private void setLevel(int value) {

            level_ = value;
        }

        /**
         * <code>int32 level = 1;</code>
         */
        private void clearLevel() {

            level_ = 0;
        }

        public static s2c_battle_level parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static s2c_battle_level parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static s2c_battle_level parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static s2c_battle_level parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static s2c_battle_level parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static s2c_battle_level parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static s2c_battle_level parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static s2c_battle_level parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static s2c_battle_level parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static s2c_battle_level parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static s2c_battle_level parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static s2c_battle_level parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(s2c_battle_level prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new s2c_battle_level();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "level_",
                    };
                    String info =
                            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0004";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<s2c_battle_level> parser = PARSER;
                    if (parser == null) {
                        synchronized (s2c_battle_level.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<s2c_battle_level>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:s2c_battle_level)
        private static final s2c_battle_level DEFAULT_INSTANCE;

        static {
            s2c_battle_level defaultInstance = new s2c_battle_level();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    s2c_battle_level.class, defaultInstance);
        }

        public static s2c_battle_level getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<s2c_battle_level> PARSER;

        public static Parser<s2c_battle_level> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Protobuf type {@code s2c_battle_level}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        s2c_battle_level, Builder> implements
                // @@protoc_insertion_point(builder_implements:s2c_battle_level)
                s2c_battle_levelOrBuilder {
            // Construct using BattleProto.s2c_battle_level.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>int32 level = 1;</code>
             */
            public int getLevel() {
                return instance.getLevel();
            }

            /**
             * <code>int32 level = 1;</code>
             */
            public Builder setLevel(int value) {
                copyOnWrite();
                instance.setLevel(value);
                return this;
            }

            /**
             * <code>int32 level = 1;</code>
             */
            public Builder clearLevel() {
                copyOnWrite();
                instance.clearLevel();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:s2c_battle_level)
        }
    }

    public interface s2c_battle_levelOrBuilder extends
            // @@protoc_insertion_point(interface_extends:s2c_battle_level)
            MessageLiteOrBuilder {

        /**
         * <code>int32 level = 1;</code>
         */
        int getLevel();
    }

    /**
     * Protobuf type {@code msg_player_face_base}
     */
    public static final class msg_player_face_base extends
            GeneratedMessageLite<msg_player_face_base, msg_player_face_base.Builder> implements
            // @@protoc_insertion_point(message_implements:msg_player_face_base)
            msg_player_face_baseOrBuilder {

        private msg_player_face_base() {

            nickName_ = "";

            avatar_ = "";

        }

        public static final int USERID_FIELD_NUMBER = 1;

        private long userId_;

        /**
         * <code>int64 userId = 1;</code>
         */
        public long getUserId() {
            return userId_;
        }

        /**
         * <code>int64 userId = 1;</code>
         */
        private void setUserId(long value) {

            userId_ = value;
        }

        /**
         * <code>int64 userId = 1;</code>
         */
        private void clearUserId() {

            userId_ = 0L;
        }

        public static final int NICKNAME_FIELD_NUMBER = 2;

        private String nickName_;

        /**
         * <code>string nickName = 2;</code>
         */
        public String getNickName() {
            return nickName_;
        }

        /**
         * <code>string nickName = 2;</code>
         */
        public ByteString
        getNickNameBytes() {
            return ByteString.copyFromUtf8(nickName_);
        }

        /**
         * <code>string nickName = 2;</code>
         */
        private void setNickName(
                String value) {
            value.getClass();

            nickName_ = value;
        }

        /**
         * <code>string nickName = 2;</code>
         */
        private void clearNickName() {

            nickName_ = getDefaultInstance().getNickName();
        }

        /**
         * <code>string nickName = 2;</code>
         */
        private void setNickNameBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);

            nickName_ = value.toStringUtf8();
        }

        public static final int AVATAR_FIELD_NUMBER = 3;

        private String avatar_;

        /**
         * <code>string avatar = 3;</code>
         */
        public String getAvatar() {
            return avatar_;
        }

        /**
         * <code>string avatar = 3;</code>
         */
        public ByteString
        getAvatarBytes() {
            return ByteString.copyFromUtf8(avatar_);
        }

        /**
         * <code>string avatar = 3;</code>
         */
        private void setAvatar(
                String value) {
            value.getClass();

            avatar_ = value;
        }

        /**
         * <code>string avatar = 3;</code>
         */
        private void clearAvatar() {

            avatar_ = getDefaultInstance().getAvatar();
        }

        /**
         * <code>string avatar = 3;</code>
         */
        private void setAvatarBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);

            avatar_ = value.toStringUtf8();
        }

        public static final int BOXID_FIELD_NUMBER = 4;

        private int boxId_;

        /**
         * <code>int32 boxId = 4;</code>
         */
        public int getBoxId() {
            return boxId_;
        }

        /**
         * <code>int32 boxId = 4;</code>
         */
        private void setBoxId(int value) {

            boxId_ = value;
        }

        /**
         * <code>int32 boxId = 4;</code>
         */
        private void clearBoxId() {

            boxId_ = 0;
        }

        public static final int AGE_FIELD_NUMBER = 5;

        private int age_;

        /**
         * <code>int32 age = 5;</code>
         */
        public int getAge() {
            return age_;
        }

        /**
         * <code>int32 age = 5;</code>
         */
        private void setAge(int value) {

            age_ = value;
        }

        /**
         * <code>int32 age = 5;</code>
         */
        private void clearAge() {

            age_ = 0;
        }

        public static final int SEX_FIELD_NUMBER = 6;

        private int sex_;

        /**
         * <code>int32 sex = 6;</code>
         */
        public int getSex() {
            return sex_;
        }

        /**
         * <code>int32 sex = 6;</code>
         */
        private void setSex(int value) {

            sex_ = value;
        }

        /**
         * <code>int32 sex = 6;</code>
         */
        private void clearSex() {

            sex_ = 0;
        }

        public static msg_player_face_base parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static msg_player_face_base parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static msg_player_face_base parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static msg_player_face_base parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static msg_player_face_base parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static msg_player_face_base parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static msg_player_face_base parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static msg_player_face_base parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static msg_player_face_base parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static msg_player_face_base parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static msg_player_face_base parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static msg_player_face_base parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(msg_player_face_base prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new msg_player_face_base();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "userId_",
                            "nickName_",
                            "avatar_",
                            "boxId_",
                            "age_",
                            "sex_",
                    };
                    String info =
                            "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0002\u0002" +
                                    "\u0208\u0003\u0208\u0004\u0004\u0005\u0004\u0006\u0004";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<msg_player_face_base> parser = PARSER;
                    if (parser == null) {
                        synchronized (msg_player_face_base.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<msg_player_face_base>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:msg_player_face_base)
        private static final msg_player_face_base DEFAULT_INSTANCE;

        static {
            msg_player_face_base defaultInstance = new msg_player_face_base();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    msg_player_face_base.class, defaultInstance);
        }

        public static msg_player_face_base getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<msg_player_face_base> PARSER;

        public static Parser<msg_player_face_base> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Protobuf type {@code msg_player_face_base}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        msg_player_face_base, Builder> implements
                // @@protoc_insertion_point(builder_implements:msg_player_face_base)
                msg_player_face_baseOrBuilder {
            // Construct using BattleProto.msg_player_face_base.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>int64 userId = 1;</code>
             */
            public long getUserId() {
                return instance.getUserId();
            }

            /**
             * <code>int64 userId = 1;</code>
             */
            public Builder setUserId(long value) {
                copyOnWrite();
                instance.setUserId(value);
                return this;
            }

            /**
             * <code>int64 userId = 1;</code>
             */
            public Builder clearUserId() {
                copyOnWrite();
                instance.clearUserId();
                return this;
            }

            /**
             * <code>string nickName = 2;</code>
             */
            public String getNickName() {
                return instance.getNickName();
            }

            /**
             * <code>string nickName = 2;</code>
             */
            public ByteString
            getNickNameBytes() {
                return instance.getNickNameBytes();
            }

            /**
             * <code>string nickName = 2;</code>
             */
            public Builder setNickName(
                    String value) {
                copyOnWrite();
                instance.setNickName(value);
                return this;
            }

            /**
             * <code>string nickName = 2;</code>
             */
            public Builder clearNickName() {
                copyOnWrite();
                instance.clearNickName();
                return this;
            }

            /**
             * <code>string nickName = 2;</code>
             */
            public Builder setNickNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setNickNameBytes(value);
                return this;
            }

            /**
             * <code>string avatar = 3;</code>
             */
            public String getAvatar() {
                return instance.getAvatar();
            }

            /**
             * <code>string avatar = 3;</code>
             */
            public ByteString
            getAvatarBytes() {
                return instance.getAvatarBytes();
            }

            /**
             * <code>string avatar = 3;</code>
             */
            public Builder setAvatar(
                    String value) {
                copyOnWrite();
                instance.setAvatar(value);
                return this;
            }

            /**
             * <code>string avatar = 3;</code>
             */
            public Builder clearAvatar() {
                copyOnWrite();
                instance.clearAvatar();
                return this;
            }

            /**
             * <code>string avatar = 3;</code>
             */
            public Builder setAvatarBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setAvatarBytes(value);
                return this;
            }

            /**
             * <code>int32 boxId = 4;</code>
             */
            public int getBoxId() {
                return instance.getBoxId();
            }

            /**
             * <code>int32 boxId = 4;</code>
             */
            public Builder setBoxId(int value) {
                copyOnWrite();
                instance.setBoxId(value);
                return this;
            }

            /**
             * <code>int32 boxId = 4;</code>
             */
            public Builder clearBoxId() {
                copyOnWrite();
                instance.clearBoxId();
                return this;
            }

            /**
             * <code>int32 age = 5;</code>
             */
            public int getAge() {
                return instance.getAge();
            }

            /**
             * <code>int32 age = 5;</code>
             */
            public Builder setAge(int value) {
                copyOnWrite();
                instance.setAge(value);
                return this;
            }

            /**
             * <code>int32 age = 5;</code>
             */
            public Builder clearAge() {
                copyOnWrite();
                instance.clearAge();
                return this;
            }

            /**
             * <code>int32 sex = 6;</code>
             */
            public int getSex() {
                return instance.getSex();
            }

            /**
             * <code>int32 sex = 6;</code>
             */
            public Builder setSex(int value) {
                copyOnWrite();
                instance.setSex(value);
                return this;
            }

            /**
             * <code>int32 sex = 6;</code>
             */
            public Builder clearSex() {
                copyOnWrite();
                instance.clearSex();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:msg_player_face_base)
        }
    }

    public interface msg_player_face_baseOrBuilder extends
            // @@protoc_insertion_point(interface_extends:msg_player_face_base)
            MessageLiteOrBuilder {

        /**
         * <code>int64 userId = 1;</code>
         */
        long getUserId();

        /**
         * <code>string nickName = 2;</code>
         */
        String getNickName();

        /**
         * <code>string nickName = 2;</code>
         */
        ByteString
        getNickNameBytes();

        /**
         * <code>string avatar = 3;</code>
         */
        String getAvatar();

        /**
         * <code>string avatar = 3;</code>
         */
        ByteString
        getAvatarBytes();

        /**
         * <code>int32 boxId = 4;</code>
         */
        int getBoxId();

        /**
         * <code>int32 age = 5;</code>
         */
        int getAge();

        /**
         * <code>int32 sex = 6;</code>
         */
        int getSex();
    }

    /**
     * Protobuf type {@code msg_player_battle_result}
     */
    public static final class msg_player_battle_result extends
            GeneratedMessageLite<msg_player_battle_result, msg_player_battle_result.Builder> implements
            // @@protoc_insertion_point(message_implements:msg_player_battle_result)
            msg_player_battle_resultOrBuilder {

        private msg_player_battle_result() {
        }

        public static final int PLAYER_FIELD_NUMBER = 1;

        private msg_player_face_base player_;

        /**
         * <code>.msg_player_face_base player = 1;</code>
         */
        public boolean hasPlayer() {
            return player_ != null;
        }

        /**
         * <code>.msg_player_face_base player = 1;</code>
         */
        public msg_player_face_base getPlayer() {
            return player_ == null ? msg_player_face_base.getDefaultInstance() : player_;
        }

        /**
         * <code>.msg_player_face_base player = 1;</code>
         */
        private void setPlayer(msg_player_face_base value) {
            value.getClass();
            player_ = value;

        }

        /**
         * <code>.msg_player_face_base player = 1;</code>
         */
        private void mergePlayer(msg_player_face_base value) {
            value.getClass();
            if (player_ != null &&
                    player_ != msg_player_face_base.getDefaultInstance()) {
                player_ = msg_player_face_base.newBuilder(player_).mergeFrom(value).buildPartial();
            } else {
                player_ = value;
            }

        }

        /**
         * <code>.msg_player_face_base player = 1;</code>
         */
        private void clearPlayer() {
            player_ = null;

        }

        public static final int RESULT_FIELD_NUMBER = 2;

        private msg_battle_result result_;

        /**
         * <code>.msg_battle_result result = 2;</code>
         */
        public boolean hasResult() {
            return result_ != null;
        }

        /**
         * <code>.msg_battle_result result = 2;</code>
         */
        public msg_battle_result getResult() {
            return result_ == null ? msg_battle_result.getDefaultInstance() : result_;
        }

        /**
         * <code>.msg_battle_result result = 2;</code>
         */
        private void setResult(msg_battle_result value) {
            value.getClass();
            result_ = value;

        }

        /**
         * <code>.msg_battle_result result = 2;</code>
         */
        private void mergeResult(msg_battle_result value) {
            value.getClass();
            if (result_ != null &&
                    result_ != msg_battle_result.getDefaultInstance()) {
                result_ =
                        msg_battle_result.newBuilder(result_).mergeFrom(value).buildPartial();
            } else {
                result_ = value;
            }

        }

        /**
         * <code>.msg_battle_result result = 2;</code>
         */
        private void clearResult() {
            result_ = null;

        }

        public static msg_player_battle_result parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static msg_player_battle_result parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static msg_player_battle_result parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static msg_player_battle_result parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static msg_player_battle_result parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static msg_player_battle_result parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static msg_player_battle_result parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static msg_player_battle_result parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static msg_player_battle_result parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static msg_player_battle_result parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static msg_player_battle_result parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static msg_player_battle_result parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(msg_player_battle_result prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new msg_player_battle_result();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "player_",
                            "result_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\t\u0002\t";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<msg_player_battle_result> parser = PARSER;
                    if (parser == null) {
                        synchronized (msg_player_battle_result.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<msg_player_battle_result>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:msg_player_battle_result)
        private static final msg_player_battle_result DEFAULT_INSTANCE;

        static {
            msg_player_battle_result defaultInstance = new msg_player_battle_result();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    msg_player_battle_result.class, defaultInstance);
        }

        public static msg_player_battle_result getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<msg_player_battle_result> PARSER;

        public static Parser<msg_player_battle_result> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Protobuf type {@code msg_player_battle_result}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        msg_player_battle_result, Builder> implements
                // @@protoc_insertion_point(builder_implements:msg_player_battle_result)
                msg_player_battle_resultOrBuilder {
            // Construct using BattleProto.msg_player_battle_result.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>.msg_player_face_base player = 1;</code>
             */
            public boolean hasPlayer() {
                return instance.hasPlayer();
            }

            /**
             * <code>.msg_player_face_base player = 1;</code>
             */
            public msg_player_face_base getPlayer() {
                return instance.getPlayer();
            }

            /**
             * <code>.msg_player_face_base player = 1;</code>
             */
            public Builder setPlayer(msg_player_face_base value) {
                copyOnWrite();
                instance.setPlayer(value);
                return this;
            }

            /**
             * <code>.msg_player_face_base player = 1;</code>
             */
            public Builder setPlayer(
                    msg_player_face_base.Builder builderForValue) {
                copyOnWrite();
                instance.setPlayer(builderForValue.build());
                return this;
            }

            /**
             * <code>.msg_player_face_base player = 1;</code>
             */
            public Builder mergePlayer(msg_player_face_base value) {
                copyOnWrite();
                instance.mergePlayer(value);
                return this;
            }

            /**
             * <code>.msg_player_face_base player = 1;</code>
             */
            public Builder clearPlayer() {
                copyOnWrite();
                instance.clearPlayer();
                return this;
            }

            /**
             * <code>.msg_battle_result result = 2;</code>
             */
            public boolean hasResult() {
                return instance.hasResult();
            }

            /**
             * <code>.msg_battle_result result = 2;</code>
             */
            public msg_battle_result getResult() {
                return instance.getResult();
            }

            /**
             * <code>.msg_battle_result result = 2;</code>
             */
            public Builder setResult(msg_battle_result value) {
                copyOnWrite();
                instance.setResult(value);
                return this;
            }

            /**
             * <code>.msg_battle_result result = 2;</code>
             */
            public Builder setResult(
                    msg_battle_result.Builder builderForValue) {
                copyOnWrite();
                instance.setResult(builderForValue.build());
                return this;
            }

            /**
             * <code>.msg_battle_result result = 2;</code>
             */
            public Builder mergeResult(msg_battle_result value) {
                copyOnWrite();
                instance.mergeResult(value);
                return this;
            }

            /**
             * <code>.msg_battle_result result = 2;</code>
             */
            public Builder clearResult() {
                copyOnWrite();
                instance.clearResult();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:msg_player_battle_result)
        }
    }

    public interface msg_player_battle_resultOrBuilder extends
            // @@protoc_insertion_point(interface_extends:msg_player_battle_result)
            MessageLiteOrBuilder {

        /**
         * <code>.msg_player_face_base player = 1;</code>
         */
        boolean hasPlayer();

        /**
         * <code>.msg_player_face_base player = 1;</code>
         */
        msg_player_face_base getPlayer();

        /**
         * <code>.msg_battle_result result = 2;</code>
         */
        boolean hasResult();

        /**
         * <code>.msg_battle_result result = 2;</code>
         */
        msg_battle_result getResult();
    }

    /**
     * Protobuf type {@code msg_battle_result}
     */
    public static final class msg_battle_result extends
            GeneratedMessageLite<msg_battle_result, msg_battle_result.Builder> implements
            // @@protoc_insertion_point(message_implements:msg_battle_result)
            msg_battle_resultOrBuilder {

        private msg_battle_result() {
        }

        public static final int RESULT_FIELD_NUMBER = 1;

        private int result_;

        /**
         * <code>int32 result = 1;</code>
         */
        public int getResult() {
            return result_;
        }

        /**
         * <code>int32 result = 1;</code>
         */
        private void setResult(int value) {

            result_ = value;
        }

        /**
         * <code>int32 result = 1;</code>
         */
        private void clearResult() {

            result_ = 0;
        }

        public static final int TIME_FIELD_NUMBER = 2;

        private int time_;

        /**
         * <code>int32 time = 2;</code>
         */
        public int getTime() {
            return time_;
        }

        /**
         * <code>int32 time = 2;</code>
         */
        private void setTime(int value) {

            time_ = value;
        }

        /**
         * <code>int32 time = 2;</code>
         */
        private void clearTime() {

            time_ = 0;
        }

        public static final int STEP_FIELD_NUMBER = 3;

        private int step_;

        /**
         * <code>int32 step = 3;</code>
         */
        public int getStep() {
            return step_;
        }

        /**
         * <code>int32 step = 3;</code>
         */
        private void setStep(int value) {

            step_ = value;
        }

        /**
         * <code>int32 step = 3;</code>
         */
        private void clearStep() {

            step_ = 0;
        }

        public static final int REVIEWID_FIELD_NUMBER = 4;

        private long reviewId_;

        /**
         * <code>int64 reviewId = 4;</code>
         */
        public long getReviewId() {
            return reviewId_;
        }

        /**
         * <code>int64 reviewId = 4;</code>
         */
        private void setReviewId(long value) {

            reviewId_ = value;
        }

        /**
         * <code>int64 reviewId = 4;</code>
         */
        private void clearReviewId() {

            reviewId_ = 0L;
        }

        public static msg_battle_result parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static msg_battle_result parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static msg_battle_result parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static msg_battle_result parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static msg_battle_result parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static msg_battle_result parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static msg_battle_result parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static msg_battle_result parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static msg_battle_result parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static msg_battle_result parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static msg_battle_result parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static msg_battle_result parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(msg_battle_result prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new msg_battle_result();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "result_",
                            "time_",
                            "step_",
                            "reviewId_",
                    };
                    String info =
                            "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0004\u0002" +
                                    "\u0004\u0003\u0004\u0004\u0002";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<msg_battle_result> parser = PARSER;
                    if (parser == null) {
                        synchronized (msg_battle_result.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<msg_battle_result>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:msg_battle_result)
        private static final msg_battle_result DEFAULT_INSTANCE;

        static {
            msg_battle_result defaultInstance = new msg_battle_result();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    msg_battle_result.class, defaultInstance);
        }

        public static msg_battle_result getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<msg_battle_result> PARSER;

        public static Parser<msg_battle_result> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Protobuf type {@code msg_battle_result}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        msg_battle_result, Builder> implements
                // @@protoc_insertion_point(builder_implements:msg_battle_result)
                msg_battle_resultOrBuilder {
            // Construct using BattleProto.msg_battle_result.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>int32 result = 1;</code>
             */
            public int getResult() {
                return instance.getResult();
            }

            /**
             * <code>int32 result = 1;</code>
             */
            public Builder setResult(int value) {
                copyOnWrite();
                instance.setResult(value);
                return this;
            }

            /**
             * <code>int32 result = 1;</code>
             */
            public Builder clearResult() {
                copyOnWrite();
                instance.clearResult();
                return this;
            }

            /**
             * <code>int32 time = 2;</code>
             */
            public int getTime() {
                return instance.getTime();
            }

            /**
             * <code>int32 time = 2;</code>
             */
            public Builder setTime(int value) {
                copyOnWrite();
                instance.setTime(value);
                return this;
            }

            /**
             * <code>int32 time = 2;</code>
             */
            public Builder clearTime() {
                copyOnWrite();
                instance.clearTime();
                return this;
            }

            /**
             * <code>int32 step = 3;</code>
             */
            public int getStep() {
                return instance.getStep();
            }

            /**
             * <code>int32 step = 3;</code>
             */
            public Builder setStep(int value) {
                copyOnWrite();
                instance.setStep(value);
                return this;
            }

            /**
             * <code>int32 step = 3;</code>
             */
            public Builder clearStep() {
                copyOnWrite();
                instance.clearStep();
                return this;
            }

            /**
             * <code>int64 reviewId = 4;</code>
             */
            public long getReviewId() {
                return instance.getReviewId();
            }

            /**
             * <code>int64 reviewId = 4;</code>
             */
            public Builder setReviewId(long value) {
                copyOnWrite();
                instance.setReviewId(value);
                return this;
            }

            /**
             * <code>int64 reviewId = 4;</code>
             */
            public Builder clearReviewId() {
                copyOnWrite();
                instance.clearReviewId();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:msg_battle_result)
        }
    }

    public interface msg_battle_resultOrBuilder extends
            // @@protoc_insertion_point(interface_extends:msg_battle_result)
            MessageLiteOrBuilder {

        /**
         * <code>int32 result = 1;</code>
         */
        int getResult();

        /**
         * <code>int32 time = 2;</code>
         */
        int getTime();

        /**
         * <code>int32 step = 3;</code>
         */
        int getStep();

        /**
         * <code>int64 reviewId = 4;</code>
         */
        long getReviewId();
    }

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

}
