/*
 * gRPC client and server bindings for a service with a single bidirectional-streaming method that
 * exchanges BaseMessageReq and BaseMessageRes protobuf-lite messages. The method descriptor and
 * the service descriptor are built lazily, once each, under a lock on this class and cached in
 * volatile fields. Clients get a stub from one of the factory methods and open a stream with
 * baseHandler. Servers extend the ImplBase class or implement AsyncService, and bindService wires
 * their baseHandler to the descriptor through MethodHandlers.
 */
package com.privalix.notice.grpc.proto;

public final class BaseHandlerGrpc {

  private BaseHandlerGrpc() {}

  /**
   * Joined with the method name, this gives the wire path "message.BaseHandler/baseHandler", which
   * client and server must share.
   */
  public static final java.lang.String SERVICE_NAME = "message.BaseHandler";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.privalix.notice.grpc.proto.MessageProto.BaseMessageReq,
      com.privalix.notice.grpc.proto.MessageProto.BaseMessageRes> getBaseHandlerMethod;

  public static io.grpc.MethodDescriptor<com.privalix.notice.grpc.proto.MessageProto.BaseMessageReq,
      com.privalix.notice.grpc.proto.MessageProto.BaseMessageRes> getBaseHandlerMethod() {
    // Reading the volatile field into a local means the fast path does a single volatile read.
    io.grpc.MethodDescriptor<com.privalix.notice.grpc.proto.MessageProto.BaseMessageReq, com.privalix.notice.grpc.proto.MessageProto.BaseMessageRes> getBaseHandlerMethod;
    if ((getBaseHandlerMethod = BaseHandlerGrpc.getBaseHandlerMethod) == null) {
      synchronized (BaseHandlerGrpc.class) {
        // Checked again inside the lock so that two threads racing past the first check still
        // build only one descriptor.
        if ((getBaseHandlerMethod = BaseHandlerGrpc.getBaseHandlerMethod) == null) {
          // BIDI_STREAMING lets each side send any number of messages on one call. The marshallers
          // use each message type's default instance to parse incoming bytes.
          BaseHandlerGrpc.getBaseHandlerMethod = getBaseHandlerMethod =
              io.grpc.MethodDescriptor.<com.privalix.notice.grpc.proto.MessageProto.BaseMessageReq, com.privalix.notice.grpc.proto.MessageProto.BaseMessageRes>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "baseHandler"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.privalix.notice.grpc.proto.MessageProto.BaseMessageReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.privalix.notice.grpc.proto.MessageProto.BaseMessageRes.getDefaultInstance()))
              .build();
        }
      }
    }
    return getBaseHandlerMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static BaseHandlerStub newStub(io.grpc.Channel channel) {
    // The factory lets AbstractStub create the first stub with default CallOptions; later copies
    // come from the stub's own build method.
    io.grpc.stub.AbstractStub.StubFactory<BaseHandlerStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<BaseHandlerStub>() {
        @java.lang.Override
        public BaseHandlerStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new BaseHandlerStub(channel, callOptions);
        }
      };
    return BaseHandlerStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static BaseHandlerBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Because the only method is bidirectional streaming, the blocking stub exposes no call for
    // it.
    io.grpc.stub.AbstractStub.StubFactory<BaseHandlerBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<BaseHandlerBlockingStub>() {
        @java.lang.Override
        public BaseHandlerBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new BaseHandlerBlockingStub(channel, callOptions);
        }
      };
    return BaseHandlerBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static BaseHandlerFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // A future stub handles only unary calls, so this one carries no method for this service.
    io.grpc.stub.AbstractStub.StubFactory<BaseHandlerFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<BaseHandlerFutureStub>() {
        @java.lang.Override
        public BaseHandlerFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new BaseHandlerFutureStub(channel, callOptions);
        }
      };
    return BaseHandlerFutureStub.newStub(factory, channel);
  }

  /**
   * Servers may implement this interface directly and pass the instance to bindService, without
   * extending the ImplBase class.
   */
  public interface AsyncService {

    /**
     * <pre>
     * 双向流请求接口
     * </pre>
     */
    default io.grpc.stub.StreamObserver<com.privalix.notice.grpc.proto.MessageProto.BaseMessageReq> baseHandler(
        io.grpc.stub.StreamObserver<com.privalix.notice.grpc.proto.MessageProto.BaseMessageRes> responseObserver) {
      // With no override, the call is closed with an UNIMPLEMENTED status instead of failing on
      // the server.
      return io.grpc.stub.ServerCalls.asyncUnimplementedStreamingCall(getBaseHandlerMethod(), responseObserver);
    }
  }

  /**
   * Base class for the server implementation of the service BaseHandler.
   */
  public static abstract class BaseHandlerImplBase
      implements io.grpc.BindableService, AsyncService {

    /**
     * Final so that binding always goes through bindService; subclasses supply behaviour by
     * overriding baseHandler.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return BaseHandlerGrpc.bindService(this);
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service BaseHandler.
   */
  public static final class BaseHandlerStub
      extends io.grpc.stub.AbstractAsyncStub<BaseHandlerStub> {
    private BaseHandlerStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected BaseHandlerStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // AbstractStub calls build whenever a with-style option change needs a copy that keeps the
      // same channel.
      return new BaseHandlerStub(channel, callOptions);
    }

    /**
     * <pre>
     * 双向流请求接口
     * </pre>
     */
    public io.grpc.stub.StreamObserver<com.privalix.notice.grpc.proto.MessageProto.BaseMessageReq> baseHandler(
        io.grpc.stub.StreamObserver<com.privalix.notice.grpc.proto.MessageProto.BaseMessageRes> responseObserver) {
      // The call starts at once. The returned observer is how the caller sends requests, and
      // replies arrive on responseObserver.
      return io.grpc.stub.ClientCalls.asyncBidiStreamingCall(
          getChannel().newCall(getBaseHandlerMethod(), getCallOptions()), responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service BaseHandler.
   */
  public static final class BaseHandlerBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<BaseHandlerBlockingStub> {
    private BaseHandlerBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected BaseHandlerBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new BaseHandlerBlockingStub(channel, callOptions);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service BaseHandler.
   */
  public static final class BaseHandlerFutureStub
      extends io.grpc.stub.AbstractFutureStub<BaseHandlerFutureStub> {
    private BaseHandlerFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected BaseHandlerFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new BaseHandlerFutureStub(channel, callOptions);
    }
  }

  /**
   * Selects the branch in MethodHandlers; the service has one method, so 0 is the only id.
   */
  private static final int METHODID_BASE_HANDLER = 0;

  /**
   * A single adapter implements every handler shape, but only the bidirectional-streaming form is
   * registered in bindService.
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
      // The unary and server-streaming entry point is never registered, so reaching it means the
      // wiring is inconsistent.
      throw new AssertionError();
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The id fixed at construction picks which service method receives the response observer;
      // the casts only restore the concrete message types.
      switch (methodId) {
        case METHODID_BASE_HANDLER:
          return (io.grpc.stub.StreamObserver<Req>) serviceImpl.baseHandler(
              (io.grpc.stub.StreamObserver<com.privalix.notice.grpc.proto.MessageProto.BaseMessageRes>) responseObserver);
        default:
          // Any id other than the registered one is treated as a programming error.
          throw new AssertionError();
      }
    }
  }

  /**
   * The service descriptor and the method descriptor come from the same cached getters, so the
   * names served match the names the stubs call.
   */
  public static final io.grpc.ServerServiceDefinition bindService(AsyncService service) {
    return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
        .addMethod(getBaseHandlerMethod(),
            io.grpc.stub.ServerCalls.asyncBidiStreamingCall(
                new MethodHandlers<com.privalix.notice.grpc.proto.MessageProto.BaseMessageReq,
                    com.privalix.notice.grpc.proto.MessageProto.BaseMessageRes>(service, METHODID_BASE_HANDLER)))
        .build();
  }

  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Built lazily with the same double-checked locking as the method descriptor; the getter is
   * called inside the lock, which is safe because the lock is reentrant.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (BaseHandlerGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getBaseHandlerMethod())
              .build();
        }
      }
    }
    return result;
  }
}
