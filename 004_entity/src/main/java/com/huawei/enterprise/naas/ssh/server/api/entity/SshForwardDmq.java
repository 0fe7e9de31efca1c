/*
 * Defines one protocol-buffers message, SshForwardMsg, which carries a create flag, a server IP
 * string, a forward port, a session id and a remote address, plus the code that writes it to and
 * reads it from the protobuf wire format. Every parseFrom overload goes through the shared PARSER,
 * which runs the private stream constructor. A Builder collects values, and buildPartial copies
 * them into a new SshForwardMsg. In both the message and the Builder, each string field is held as
 * an Object that is either a String or a UTF-8 ByteString, and it is converted lazily on read. The
 * outer class's static initializer builds the file descriptor and the field accessor table that
 * the descriptor and reflective methods read.
 */
package com.huawei.enterprise.naas.ssh.server.api.entity;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Holder class whose private constructor keeps it from being instantiated; it only owns the nested
 * message types and the static descriptor state.
 */
public final class SshForwardDmq {
    private SshForwardDmq() {
    }

    /**
     * Casts the full registry to the lite overload, whose body is empty, so calling either
     * overload adds nothing to the registry.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view implemented by both SshForwardMsg and its Builder, so callers can read the
     * five fields from either one without knowing whether the value is frozen or still being
     * built.
     */
    public interface SshForwardMsgOrBuilder extends
            MessageOrBuilder {

        /**
         * <code>bool create = 1;</code>
         */
        boolean getCreate();

        /**
         * <code>string serverIp = 2;</code>
         */
        String getServerIp();

        /**
         * <code>string serverIp = 2;</code>
         */
        ByteString
        getServerIpBytes();

        /**
         * <code>int32 forwardPort = 3;</code>
         */
        int getForwardPort();

        /**
         * <code>int64 sessionId = 4;</code>
         */
        long getSessionId();

        /**
         * <code>string remoteAddr = 5;</code>
         */
        String getRemoteAddr();

        /**
         * <code>string remoteAddr = 5;</code>
         */
        ByteString
        getRemoteAddrBytes();
    }

    /**
     * Protobuf type {@code SshForwardMsg}
     */
    public static final class SshForwardMsg extends
            GeneratedMessageV3 implements
            SshForwardMsgOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use SshForwardMsg.newBuilder() to construct.
        private SshForwardMsg(GeneratedMessageV3.Builder<?> builder) {
            // Builder path: this constructor leaves the fields unset, and Builder.buildPartial
            // assigns them right after it returns.
            super(builder);
        }

        /**
         * Used by DEFAULT_INSTANCE, newInstance and the parsing constructor; it sets both strings
         * to "" so an absent string field reads as empty rather than null, while create,
         * forwardPort and sessionId keep Java's false and 0.
         */
        private SshForwardMsg() {
            serverIp_ = "";
            remoteAddr_ = "";
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new SshForwardMsg();
        }

        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        /**
         * Parsing constructor: reads tags one by one until end of input and stores each recognised
         * field, so a field that is missing from the bytes keeps the default set by this().
         */
        private SshForwardMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // Each tag packs field number and wire type as (field << 3) | type. For
                    // example field 2 as length-delimited (type 2) gives (2 << 3) | 2 = 18, and
                    // field 4 as a varint (type 0) gives (4 << 3) | 0 = 32.
                    int tag = input.readTag();
                    // If the same field number appears more than once, each occurrence overwrites
                    // the previous one, so the last value on the wire wins for all five fields.
                    switch (tag) {
                        case 0:
                            // readTag returns 0 at the end of the input, which ends the loop
                            // normally.
                            done = true;
                            break;
                        case 8: {
                            create_ = input.readBool();
                            break;
                        }
                        case 18: {
                            // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes
                            // that are not valid UTF-8 instead of storing a mangled string.
                            String s = input.readStringRequireUtf8();

                            serverIp_ = s;
                            break;
                        }
                        case 24: {
                            forwardPort_ = input.readInt32();
                            break;
                        }
                        case 32: {
                            sessionId_ = input.readInt64();
                            break;
                        }
                        case 42: {
                            String s = input.readStringRequireUtf8();

                            remoteAddr_ = s;
                            break;
                        }
                        // Unknown field numbers land here, and so do known numbers with an
                        // unexpected wire type, such as field 1 sent length-delimited as tag 10.
                        // They are kept in unknownFields so they are written back out by writeTo.
                        // parseUnknownField returns false on an end-group tag, which also stops
                        // the loop.
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message so a caller such as Builder.mergeFrom can
                // keep what was read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Wraps any other I/O failure, so this constructor only ever throws
                // InvalidProtocolBufferException.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so even an unfinished message handed out
                // through the exception has its unknown fields set.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            // Reads the outer class's static descriptor field, which its static initializer fills
            // in.
            return SshForwardDmq.internal_static_SshForwardMsg_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            // ensureFieldAccessorsInitialized resolves the reflective accessors on first use,
            // pairing the names in the table with methods of this class and of Builder.
            return SshForwardDmq.internal_static_SshForwardMsg_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            SshForwardMsg.class, Builder.class);
        }

        /**
         * Field numbers appear in the wire tags and in hashCode; they must agree with the parsing
         * switch. For example CREATE 1 as a varint gives tag (1 << 3) | 0 = 8.
         */
        public static final int CREATE_FIELD_NUMBER = 1;
        private boolean create_;

        /**
         * <code>bool create = 1;</code>
         */
        public boolean getCreate() {
            return create_;
        }

        public static final int SERVERIP_FIELD_NUMBER = 2;
        /**
         * Holds either a String or the UTF-8 ByteString read off the wire. It is volatile so that
         * when one thread swaps in the cached form, other readers see the new reference. Both
         * forms stand for the same text, so the swap does not change the field's value.
         */
        private volatile Object serverIp_;

        /**
         * <code>string serverIp = 2;</code>
         */
        public String getServerIp() {
            Object ref = serverIp_;
            // Once converted, the field holds the String, so later calls return it directly
            // without decoding again.
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                // Decodes the bytes once and caches the resulting String in serverIp_.
                String s = bs.toStringUtf8();
                serverIp_ = s;
                return s;
            }
        }

        /**
         * <code>string serverIp = 2;</code>
         */
        public ByteString
        getServerIpBytes() {
            // Reverse conversion: encodes the String to UTF-8 and caches the bytes. writeTo and
            // getSerializedSize rely on this to test for emptiness without encoding twice.
            Object ref = serverIp_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                serverIp_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int FORWARDPORT_FIELD_NUMBER = 3;
        /**
         * Plain int32 with no range check. A negative value is accepted and, under varint
         * encoding, takes 10 bytes plus the tag.
         */
        private int forwardPort_;

        /**
         * <code>int32 forwardPort = 3;</code>
         */
        public int getForwardPort() {
            return forwardPort_;
        }

        public static final int SESSIONID_FIELD_NUMBER = 4;
        private long sessionId_;

        /**
         * <code>int64 sessionId = 4;</code>
         */
        public long getSessionId() {
            return sessionId_;
        }

        public static final int REMOTEADDR_FIELD_NUMBER = 5;
        /**
         * Uses the same dual String/ByteString form and lazy caching as serverIp_.
         */
        private volatile Object remoteAddr_;

        /**
         * <code>string remoteAddr = 5;</code>
         */
        public String getRemoteAddr() {
            Object ref = remoteAddr_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                remoteAddr_ = s;
                return s;
            }
        }

        /**
         * <code>string remoteAddr = 5;</code>
         */
        public ByteString
        getRemoteAddrBytes() {
            Object ref = remoteAddr_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                remoteAddr_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Cache for isInitialized: -1 means not yet checked, 1 means true, 0 means false.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * The body checks no fields, so the first call stores 1 and every call returns true.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes fields in ascending field-number order and skips any field that holds its default
         * (false, 0 or empty string). As a result a default instance writes only its unknown
         * fields, and writes nothing if there are none.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (create_ != false) {
                output.writeBool(1, create_);
            }
            if (!getServerIpBytes().isEmpty()) {
                // Passes the raw Object so the helper can write whichever form is cached; the
                // emptiness test on the line above has already left a ByteString there.
                GeneratedMessageV3.writeString(output, 2, serverIp_);
            }
            if (forwardPort_ != 0) {
                output.writeInt32(3, forwardPort_);
            }
            if (sessionId_ != 0L) {
                output.writeInt64(4, sessionId_);
            }
            if (!getRemoteAddrBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 5, remoteAddr_);
            }
            // Unknown fields kept from parsing go last, so data this type does not recognise is
            // written back out.
            unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (create_ != false) {
                size += CodedOutputStream
                        .computeBoolSize(1, create_);
            }
            if (!getServerIpBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, serverIp_);
            }
            if (forwardPort_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(3, forwardPort_);
            }
            if (sessionId_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(4, sessionId_);
            }
            if (!getRemoteAddrBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(5, remoteAddr_);
            }
            size += unknownFields.getSerializedSize();
            // The result is cached because the fields do not change after construction; only the
            // form of the cached strings changes, never their value.
            memoizedSize = size;
            return size;
        }

        /**
         * Compares strings through the String getters, so two messages holding the same text equal
         * each other whether each caches it as a String or as bytes. Objects that are not
         * SshForwardMsg fall back to the inherited comparison.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof SshForwardMsg)) {
                return super.equals(obj);
            }
            SshForwardMsg other = (SshForwardMsg) obj;

            if (getCreate()
                    != other.getCreate()) {
                return false;
            }
            if (!getServerIp()
                    .equals(other.getServerIp())) {
                return false;
            }
            if (getForwardPort()
                    != other.getForwardPort()) {
                return false;
            }
            if (getSessionId()
                    != other.getSessionId()) {
                return false;
            }
            if (!getRemoteAddr()
                    .equals(other.getRemoteAddr())) {
                return false;
            }
            // Unknown fields take part, so two messages with identical known fields but different
            // unrecognised data are not equal.
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // memoizedHashCode of 0 means not yet computed. The hash mixes in the descriptor and
            // then each field number followed by that field's value. It reads strings through the
            // String getters so it agrees with equals whatever form is cached.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + CREATE_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashBoolean(
                    getCreate());
            hash = (37 * hash) + SERVERIP_FIELD_NUMBER;
            hash = (53 * hash) + getServerIp().hashCode();
            hash = (37 * hash) + FORWARDPORT_FIELD_NUMBER;
            hash = (53 * hash) + getForwardPort();
            hash = (37 * hash) + SESSIONID_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getSessionId());
            hash = (37 * hash) + REMOTEADDR_FIELD_NUMBER;
            hash = (53 * hash) + getRemoteAddr().hashCode();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static SshForwardMsg parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            // The ByteBuffer, ByteString and byte-array overloads all delegate to PARSER and
            // report malformed input as InvalidProtocolBufferException.
            return PARSER.parseFrom(data);
        }

        public static SshForwardMsg parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SshForwardMsg parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SshForwardMsg parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SshForwardMsg parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SshForwardMsg parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SshForwardMsg parseFrom(InputStream input)
                throws IOException {
            // The stream overloads go through parseWithIOException, which lets a plain I/O failure
            // from the stream reach the caller as an IOException instead of the wrapped protocol
            // exception.
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static SshForwardMsg parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static SshForwardMsg parseDelimitedFrom(InputStream input)
                throws IOException {
            // Reads a varint length prefix and then exactly that many bytes, so several messages
            // can be read one after another from a single stream. Returns null if the stream is
            // already at its end.
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static SshForwardMsg parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static SshForwardMsg parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static SshForwardMsg parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            // Starts from DEFAULT_INSTANCE.toBuilder(), which returns a fresh empty Builder
            // because toBuilder skips the merge for the default instance.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SshForwardMsg prototype) {
            // Copies only the prototype's non-default fields and its unknown fields into the new
            // builder, following the merge rules of mergeFrom(SshForwardMsg).
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            // Merging the default instance would copy nothing, so a bare new Builder gives the
            // same result.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            // Builder tied to a parent builder; its setters' onChanged calls notify that parent of
            // edits.
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code SshForwardMsg}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                SshForwardMsgOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return SshForwardDmq.internal_static_SshForwardMsg_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return SshForwardDmq.internal_static_SshForwardMsg_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                SshForwardMsg.class, Builder.class);
            }

            // Construct using SshForwardDmq.SshForwardMsg.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (SshForwardMsg.alwaysUseFieldBuilders) {
                }
            }

            public Builder clear() {
                // Resets every field to the same defaults as the message's no-arg constructor;
                // super.clear also drops unknown fields.
                super.clear();
                create_ = false;

                serverIp_ = "";

                forwardPort_ = 0;

                sessionId_ = 0L;

                remoteAddr_ = "";

                return this;
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return SshForwardDmq.internal_static_SshForwardMsg_descriptor;
            }

            public SshForwardMsg getDefaultInstanceForType() {
                return SshForwardMsg.getDefaultInstance();
            }

            public SshForwardMsg build() {
                // isInitialized on SshForwardMsg returns true in every case, so this check passes
                // and build returns the same result as buildPartial.
                SshForwardMsg result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public SshForwardMsg buildPartial() {
                // Copies the field references unchanged, including whichever String or ByteString
                // form each string field holds. Both forms are immutable, so later edits to the
                // builder do not reach the built message.
                SshForwardMsg result = new SshForwardMsg(this);
                result.create_ = create_;
                result.serverIp_ = serverIp_;
                result.forwardPort_ = forwardPort_;
                result.sessionId_ = sessionId_;
                result.remoteAddr_ = remoteAddr_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            /**
             * Any SshForwardMsg goes to the typed merge; any other message type falls back to the
             * inherited descriptor-based merge.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof SshForwardMsg) {
                    return mergeFrom((SshForwardMsg) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Copies only non-default values, so a merge can never reset a field. For example,
             * merging create=false, forwardPort=22 into a builder holding create=true,
             * forwardPort=8080 leaves create=true and sets forwardPort to 22. The string branches
             * copy the raw reference, which avoids a UTF-8 conversion.
             */
            public Builder mergeFrom(SshForwardMsg other) {
                if (other == SshForwardMsg.getDefaultInstance()) {
                    return this;
                }
                if (other.getCreate() != false) {
                    setCreate(other.getCreate());
                }
                if (!other.getServerIp().isEmpty()) {
                    serverIp_ = other.serverIp_;
                    onChanged();
                }
                if (other.getForwardPort() != 0) {
                    setForwardPort(other.getForwardPort());
                }
                if (other.getSessionId() != 0L) {
                    setSessionId(other.getSessionId());
                }
                if (!other.getRemoteAddr().isEmpty()) {
                    remoteAddr_ = other.remoteAddr_;
                    onChanged();
                }
                // Unknown fields from the source are added to the builder's own, not swapped in.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // If parsing fails, whatever was read before the error is still merged in by the
                // finally block, and then the exception propagates.
                SshForwardMsg parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (SshForwardMsg) e.getUnfinishedMessage();
                    // unwrapIOException returns the underlying IOException when the failure came
                    // from the stream, and otherwise the protocol exception itself.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private boolean create_;

            /**
             * <code>bool create = 1;</code>
             */
            public boolean getCreate() {
                return create_;
            }

            /**
             * <code>bool create = 1;</code>
             */
            public Builder setCreate(boolean value) {

                // Stores the value and calls onChanged so any parent builder learns of the edit;
                // every setter and clearer below does the same.
                create_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>bool create = 1;</code>
             */
            public Builder clearCreate() {

                create_ = false;
                onChanged();
                return this;
            }

            /**
             * Starts as "" so an untouched builder produces an empty serverIp, and it uses the
             * same String/ByteString caching as the message.
             */
            private Object serverIp_ = "";

            /**
             * <code>string serverIp = 2;</code>
             */
            public String getServerIp() {
                Object ref = serverIp_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    serverIp_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string serverIp = 2;</code>
             */
            public ByteString
            getServerIpBytes() {
                Object ref = serverIp_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    serverIp_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string serverIp = 2;</code>
             */
            public Builder setServerIp(
                    String value) {
                // Rejects null at once. An empty string is allowed, but it equals the default, so
                // writeTo leaves the field off the wire.
                if (value == null) {
                    throw new NullPointerException();
                }

                serverIp_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string serverIp = 2;</code>
             */
            public Builder clearServerIp() {

                // Takes the default instance's value, which is the empty string.
                serverIp_ = getDefaultInstance().getServerIp();
                onChanged();
                return this;
            }

            /**
             * <code>string serverIp = 2;</code>
             */
            public Builder setServerIpBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // checkByteStringIsUtf8 throws IllegalArgumentException on invalid UTF-8, so the
                // builder never holds bytes that getServerIp could not decode back to the same
                // text.
                checkByteStringIsUtf8(value);

                serverIp_ = value;
                onChanged();
                return this;
            }

            private int forwardPort_;

            /**
             * <code>int32 forwardPort = 3;</code>
             */
            public int getForwardPort() {
                return forwardPort_;
            }

            /**
             * <code>int32 forwardPort = 3;</code>
             */
            public Builder setForwardPort(int value) {

                forwardPort_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>int32 forwardPort = 3;</code>
             */
            public Builder clearForwardPort() {

                forwardPort_ = 0;
                onChanged();
                return this;
            }

            private long sessionId_;

            /**
             * <code>int64 sessionId = 4;</code>
             */
            public long getSessionId() {
                return sessionId_;
            }

            /**
             * <code>int64 sessionId = 4;</code>
             */
            public Builder setSessionId(long value) {

                sessionId_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>int64 sessionId = 4;</code>
             */
            public Builder clearSessionId() {

                sessionId_ = 0L;
                onChanged();
                return this;
            }

            /**
             * Starts as "" and follows the same caching and null/UTF-8 rules as serverIp_.
             */
            private Object remoteAddr_ = "";

            /**
             * <code>string remoteAddr = 5;</code>
             */
            public String getRemoteAddr() {
                Object ref = remoteAddr_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    remoteAddr_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string remoteAddr = 5;</code>
             */
            public ByteString
            getRemoteAddrBytes() {
                Object ref = remoteAddr_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    remoteAddr_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string remoteAddr = 5;</code>
             */
            public Builder setRemoteAddr(
                    String value) {
                // Rejects null at once; an empty string is accepted but leaves the field off the
                // wire.
                if (value == null) {
                    throw new NullPointerException();
                }

                remoteAddr_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string remoteAddr = 5;</code>
             */
            public Builder clearRemoteAddr() {

                remoteAddr_ = getDefaultInstance().getRemoteAddr();
                onChanged();
                return this;
            }

            /**
             * <code>string remoteAddr = 5;</code>
             */
            public Builder setRemoteAddrBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Rejects bytes that are not valid UTF-8 with IllegalArgumentException, as
                // setServerIpBytes does.
                checkByteStringIsUtf8(value);

                remoteAddr_ = value;
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        /**
         * Shared empty message. toBuilder and mergeFrom compare against it by identity, and
         * newBuilder starts from it.
         */
        private static final SshForwardMsg DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new SshForwardMsg();
        }

        public static SshForwardMsg getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Single parser shared by every parseFrom overload and by Builder.mergeFrom. Each call
         * builds a new message, and the parser keeps no state between calls.
         */
        private static final Parser<SshForwardMsg>
                PARSER = new AbstractParser<SshForwardMsg>() {
            public SshForwardMsg parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Delegates to the parsing constructor, which attaches any partial result to the
                // exception it throws.
                return new SshForwardMsg(input, extensionRegistry);
            }
        };

        public static Parser<SshForwardMsg> parser() {
            return PARSER;
        }

        @Override
        public Parser<SshForwardMsg> getParserForType() {
            return PARSER;
        }

        public SshForwardMsg getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Assigned once by the outer static initializer and read by both getDescriptor methods and by
     * the accessor table.
     */
    private static final Descriptors.Descriptor
            internal_static_SshForwardMsg_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_SshForwardMsg_fieldAccessorTable;

    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    private static Descriptors.FileDescriptor
            descriptor;

    static {
        // Serialized schema for the file, passed to internalBuildGeneratedFileFrom along with an
        // empty array of dependency files.
        String[] descriptorData = {
                "\n\025ssh_forward_msg.proto\"m\n\rSshForwardMsg" +
                        "\022\016\n\006create\030\001 \001(\b\022\020\n\010serverIp\030\002 \001(\t\022\023\n\013f" +
                        "orwardPort\030\003 \001(\005\022\021\n\tsessionId\030\004 \001(\003\022\022\n\nr" +
                        "emoteAddr\030\005 \001(\tBA\n0com.huawei.enterprise" +
                        ".naas.ssh.server.api.entityB\rSshForwardD" +
                        "mqb\006proto3"
        };
        descriptor =
                Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                        });
        // Takes the first message type from the file descriptor; SshForwardMsg and its Builder
        // report it as their descriptor.
        internal_static_SshForwardMsg_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Each name is paired with methods formed by adding a prefix, for example "ForwardPort"
        // with getForwardPort and setForwardPort. Renaming an accessor without updating this array
        // breaks reflective field access.
        internal_static_SshForwardMsg_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_SshForwardMsg_descriptor,
                new String[]{"Create", "ServerIp", "ForwardPort", "SessionId", "RemoteAddr",});
    }
}
