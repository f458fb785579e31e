/*
 * gRPC bindings for a bidirectional-streaming service that uses the same BaseMessageReq and
 * BaseMessageRes messages as the base handler service, but under its own service and method names.
 * Its descriptors are built on first use under a lock on this class and cached in volatile fields
 * of their own, apart from the other service. A client opens a stream through the async stub's
 * battleHandler. A server supplies battleHandler through the ImplBase class or AsyncService, and
 * bindService routes calls to it through MethodHandlers.
 */
package com.privalix.notice.grpc.proto;

public final class BattleHandlerGrpc {

  private BattleHandlerGrpc() {}

  /**
   * The wire path becomes "message.BattleHandler/battleHandler"; a server bound for the other
   * service will not answer it even though the message types match.
   */
  public static final java.lang.String SERVICE_NAME = "message.BattleHandler";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.privalix.notice.grpc.proto.MessageProto.BaseMessageReq,
      com.privalix.notice.grpc.proto.MessageProto.BaseMessageRes> getBattleHandlerMethod;

  public static io.grpc.MethodDescriptor<com.privalix.notice.grpc.proto.MessageProto.BaseMessageReq,
      com.privalix.notice.grpc.proto.MessageProto.BaseMessageRes> getBattleHandlerMethod() {
    // A local copy of the volatile field keeps the common, already-built case to one volatile
    // read.
    io.grpc.MethodDescriptor<com.privalix.notice.grpc.proto.MessageProto.BaseMessageReq, com.privalix.notice.grpc.proto.MessageProto.BaseMessageRes> getBattleHandlerMethod;
    if ((getBattleHandlerMethod = BattleHandlerGrpc.getBattleHandlerMethod) == null) {
      synchronized (BattleHandlerGrpc.class) {
        // The repeat check under the lock stops a second thread from replacing a descriptor that
        // was just built.
        if ((getBattleHandlerMethod = BattleHandlerGrpc.getBattleHandlerMethod) == null) {
          // Requests and responses are parsed using the default instances of the lite message
          // classes; the streaming type lets both ends send freely until either closes.
          BattleHandlerGrpc.getBattleHandlerMethod = getBattleHandlerMethod =
              io.grpc.MethodDescriptor.<com.privalix.notice.grpc.proto.MessageProto.BaseMessageReq, com.privalix.notice.grpc.proto.MessageProto.BaseMessageRes>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "battleHandler"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.privalix.notice.grpc.proto.MessageProto.BaseMessageReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.privalix.notice.grpc.proto.MessageProto.BaseMessageRes.getDefaultInstance()))
              .build();
        }
      }
    }
    // Every caller, on client and server alike, receives this same cached instance after the first
    // build.
    return getBattleHandlerMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static BattleHandlerStub newStub(io.grpc.Channel channel) {
    // The anonymous factory is the only way to reach the private stub constructor from here; the
    // stub starts with default CallOptions.
    io.grpc.stub.AbstractStub.StubFactory<BattleHandlerStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<BattleHandlerStub>() {
        @java.lang.Override
        public BattleHandlerStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new BattleHandlerStub(channel, callOptions);
        }
      };
    return BattleHandlerStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static BattleHandlerBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // This stub has no battleHandler, since a bidirectional stream has only an asynchronous form.
    io.grpc.stub.AbstractStub.StubFactory<BattleHandlerBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<BattleHandlerBlockingStub>() {
        @java.lang.Override
        public BattleHandlerBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new BattleHandlerBlockingStub(channel, callOptions);
        }
      };
    return BattleHandlerBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static BattleHandlerFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // The future stub handles only unary calls, so it carries no method for this streaming
    // service.
    io.grpc.stub.AbstractStub.StubFactory<BattleHandlerFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<BattleHandlerFutureStub>() {
        @java.lang.Override
        public BattleHandlerFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new BattleHandlerFutureStub(channel, callOptions);
        }
      };
    return BattleHandlerFutureStub.newStub(factory, channel);
  }

  /**
   * Implementing this interface without the ImplBase class still works with bindService, because
   * bindService takes any AsyncService.
   */
  public interface AsyncService {

    /**
     * <pre>
     * 双向流请求接口
     * </pre>
     */
    default io.grpc.stub.StreamObserver<com.privalix.notice.grpc.proto.MessageProto.BaseMessageReq> battleHandler(
        io.grpc.stub.StreamObserver<com.privalix.notice.grpc.proto.MessageProto.BaseMessageRes> responseObserver) {
      // When not overridden, the call is closed with an UNIMPLEMENTED status and incoming client
      // messages are ignored.
      return io.grpc.stub.ServerCalls.asyncUnimplementedStreamingCall(getBattleHandlerMethod(), responseObserver);
    }
  }

  /**
   * Base class for the server implementation of the service BattleHandler.
   */
  public static abstract class BattleHandlerImplBase
      implements io.grpc.BindableService, AsyncService {

    /**
     * Final so that the registered handler set cannot drift from the descriptor; override
     * battleHandler to give the service behaviour.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return BattleHandlerGrpc.bindService(this);
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service BattleHandler.
   */
  public static final class BattleHandlerStub
      extends io.grpc.stub.AbstractAsyncStub<BattleHandlerStub> {
    private BattleHandlerStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected BattleHandlerStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Used by AbstractStub to produce a copy with changed options, such as a deadline, on the
      // same channel.
      return new BattleHandlerStub(channel, callOptions);
    }

    /**
     * <pre>
     * 双向流请求接口
     * </pre>
     */
    public io.grpc.stub.StreamObserver<com.privalix.notice.grpc.proto.MessageProto.BaseMessageReq> battleHandler(
        io.grpc.stub.StreamObserver<com.privalix.notice.grpc.proto.MessageProto.BaseMessageRes> responseObserver) {
      // Opens the stream at once and returns the request observer; the caller should end it with
      // onCompleted or onError so the call can finish.
      return io.grpc.stub.ClientCalls.asyncBidiStreamingCall(
          getChannel().newCall(getBattleHandlerMethod(), getCallOptions()), responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service BattleHandler.
   */
  public static final class BattleHandlerBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<BattleHandlerBlockingStub> {
    private BattleHandlerBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected BattleHandlerBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new BattleHandlerBlockingStub(channel, callOptions);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service BattleHandler.
   */
  public static final class BattleHandlerFutureStub
      extends io.grpc.stub.AbstractFutureStub<BattleHandlerFutureStub> {
    private BattleHandlerFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected BattleHandlerFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new BattleHandlerFutureStub(channel, callOptions);
    }
  }

  /**
   * Only one method exists, so MethodHandlers sees 0 and no other value.
   */
  private static final int METHODID_BATTLE_HANDLER = 0;

  /**
   * One adapter type covers all four handler shapes; only its streaming invoke is reached, through
   * the bidirectional-streaming registration below.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final AsyncService serviceImpl;
    private final int methodId;

    MethodHandlers(AsyncService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The single-request entry point belongs to unary and server-streaming shapes, which this
      // service never registers.
      throw new AssertionError();
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The stored method id decides the target; the unchecked casts only narrow the generic types
      // to the service's message classes.
      switch (methodId) {
        case METHODID_BATTLE_HANDLER:
          return (io.grpc.stub.StreamObserver<Req>) serviceImpl.battleHandler(
              (io.grpc.stub.StreamObserver<com.privalix.notice.grpc.proto.MessageProto.BaseMessageRes>) responseObserver);
        default:
          // An id other than the one above can only come from inconsistent wiring.
          throw new AssertionError();
      }
    }
  }

  /**
   * Pairs the cached method descriptor with a handler that forwards each new stream to the given
   * service's battleHandler.
   */
  public static final io.grpc.ServerServiceDefinition bindService(AsyncService service) {
    return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
        .addMethod(getBattleHandlerMethod(),
            io.grpc.stub.ServerCalls.asyncBidiStreamingCall(
                new MethodHandlers<com.privalix.notice.grpc.proto.MessageProto.BaseMessageReq,
                    com.privalix.notice.grpc.proto.MessageProto.BaseMessageRes>(service, METHODID_BATTLE_HANDLER)))
        .build();
  }

  /**
   * Lazily built descriptor for the whole service, shared by all bindService calls.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Uses the same double-checked pattern as the method getter; the nested getter call takes the
   * same lock again, which Java permits.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (BattleHandlerGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getBattleHandlerMethod())
              .build();
        }
      }
    }
    return result;
  }
}
