/*
 * Holds a protocol-buffer message of eight UTF-8 string fields and one int port field, with a
 * builder to assemble it, a parser to read it from bytes, and the descriptor the protobuf library
 * needs for reflection. Data comes in through the Builder setters and build(), or through PARSER,
 * whose parsePartialFrom runs the tag-reading constructor. It goes out through writeTo and
 * getSerializedSize, which both skip any field still at its empty or zero default. Each string
 * field is kept as an Object that holds either a String or a ByteString, and is converted to the
 * other form on first request and cached. The outer class's static block builds the file
 * descriptor that getDescriptor and internalGetFieldAccessorTable read, and DEFAULT_INSTANCE, the
 * all-empty message, is the starting point for every new builder.
 */
package com.huawei.enterprise.platform.components.snmp.snmpsouth.entity;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Title: South protocol params protobuf<br>
 * Description: South protocol params protobuf<br>
 */
public final class SnmpSouthProtocolDmq {
    /**
     * Only static members and nested types live in this class, so the constructor is private and
     * nothing can create an instance.
     */
    private SnmpSouthProtocolDmq() {
    }

    /**
     * registerAllExtensions
     * 
     * @param registry
     *            ExtensionRegistry
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        // Casts to the lite registry type and delegates, so both overloads do the same work
        // whichever registry type a caller holds.
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * registerAllExtensions
     * 
     * @param registry
     *            ExtensionRegistryLite
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Protobuf type {@code SnmpSouthProtocolMsg}
     */
    public static final class SnmpSouthProtocolMsg extends GeneratedMessageV3
            implements
                // @@protoc_insertion_point(message_implements:SnmpSouthProtocolMsg)
                SnmpSouthProtocolMsgOrBuilder {
        private static final long serialVersionUID = 0L;

        /**
         * Used only by Builder.buildPartial, which fills in every field right after this call; the
         * base constructor takes the builder's unknown fields.
         */
        private SnmpSouthProtocolMsg(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Starts every string field at "" rather than null, so getters on DEFAULT_INSTANCE or on a
         * freshly parsed message never return null; port_ keeps the Java default of 0.
         */
        private SnmpSouthProtocolMsg() {
            mode_ = "";
            devId_ = "";
            version_ = "";
            securityName_ = "";
            authProctocol_ = "";
            authPassword_ = "";
            privacyProtocol_ = "";
            privacyPwd_ = "";
        }

        @Override
        protected Object newInstance(UnusedPrivateParameter unused) {
            // The protobuf runtime calls this when it needs a new empty instance; the parameter
            // only restricts who can call it.
            return new SnmpSouthProtocolMsg();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            // Tags this class does not recognise are kept here after parsing, and writeTo and
            // equals include them, so they survive a parse and write round trip.
            return this.unknownFields;
        }

        private SnmpSouthProtocolMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Runs the no-arg constructor first so that any field missing from the input keeps its
            // empty or zero default.
            this();
            // A null registry fails at once with NullPointerException, before any byte is read.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            // Collects fields with unrecognised tags; it is built into this.unknownFields in the
            // finally block.
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 once the input is exhausted, which the case 0 branch turns
                    // into the end of the loop.
                    int tag = input.readTag();
                    // Each tag is (field number << 3) | wire type, so 10 = (1 << 3) | 2 is field 1
                    // as length-delimited bytes and 32 = (4 << 3) | 0 is field 4 as a varint; the
                    // string fields 1, 2, 3, 5 to 9 all use wire type 2, giving 10, 18, 26, 42,
                    // 50, 58, 66 and 74.
                    switch (tag) {
                        case 0 :
                            done = true;
                            break;
                        case 10 : {
                            // readStringRequireUtf8 throws InvalidProtocolBufferException when the
                            // bytes are not valid UTF-8, so a malformed string aborts the whole
                            // parse.
                            String s = input.readStringRequireUtf8();

                            // If the same tag appears twice, the later value overwrites the
                            // earlier one, so the last occurrence wins.
                            mode_ = s;
                            break;
                        }
                        case 18 : {
                            String s = input.readStringRequireUtf8();

                            devId_ = s;
                            break;
                        }
                        case 26 : {
                            String s = input.readStringRequireUtf8();

                            version_ = s;
                            break;
                        }
                        case 32 : {

                            // Field 4 is a varint; a negative port arrives as a ten-byte
                            // sign-extended varint and is read back as the same negative int.
                            port_ = input.readInt32();
                            break;
                        }
                        case 42 : {
                            String s = input.readStringRequireUtf8();

                            securityName_ = s;
                            break;
                        }
                        case 50 : {
                            String s = input.readStringRequireUtf8();

                            authProctocol_ = s;
                            break;
                        }
                        case 58 : {
                            String s = input.readStringRequireUtf8();

                            authPassword_ = s;
                            break;
                        }
                        case 66 : {
                            String s = input.readStringRequireUtf8();

                            privacyProtocol_ = s;
                            break;
                        }
                        case 74 : {
                            String s = input.readStringRequireUtf8();

                            privacyPwd_ = s;
                            break;
                        }
                        default : {
                            // Any other tag is stored in unknownFields; a false return from
                            // parseUnknownField ends the loop just as end of input does.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message to the exception so a caller such as
                // Builder.mergeFrom(CodedInputStream) can keep the fields read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures are wrapped into InvalidProtocolBufferException, again
                // carrying the partial message.
                throw new InvalidProtocolBufferException(e)
                        .setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure, so the unfinished message attached to an
                // exception still has its unknown fields set.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * getDescriptor
         * 
         * @return Descriptors.Descriptor
         */
        public static final Descriptors.Descriptor getDescriptor() {
            // Reading this static field of the outer class triggers its static block, so the
            // descriptor is built before first use.
            return com.huawei.enterprise.platform.components.snmp.snmpsouth.entity.SnmpSouthProtocolDmq.internal_static_SnmpSouthProtocolMsg_descriptor;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            // ensureFieldAccessorsInitialized binds the reflective accessors to the message and
            // Builder classes the first time it is called.
            return com.huawei.enterprise.platform.components.snmp.snmpsouth.entity.SnmpSouthProtocolDmq.internal_static_SnmpSouthProtocolMsg_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(SnmpSouthProtocolMsg.class,
                            Builder.class);
        }

        /**
         * Field numbers shared by the parser, writeTo and hashCode; field 1 with wire type 2 gives
         * the tag 10 handled in the parsing constructor.
         */
        public static final int MODE_FIELD_NUMBER = 1;
        /**
         * Holds either a String, set by the constructor or a builder, or a ByteString, when the
         * builder was given bytes; volatile so a converted form cached by one thread is seen by
         * others.
         */
        private volatile Object mode_;

        /**
         * produced as 'mode' field.
         * 
         * @return String
         */
        public String getMode() {
            // Returns the String form; if the field holds a ByteString it decodes it once and
            // caches the String so later calls skip decoding.
            Object ref = mode_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                mode_ = s;
                return s;
            }
        }

        /**
         * produced as 'mode' field bytes.
         * 
         * @return ByteString
         */
        public ByteString getModeBytes() {
            // Returns the UTF-8 bytes; a String is encoded once and the ByteString replaces it,
            // which writeTo relies on to write the bytes directly.
            Object ref = mode_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                mode_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int DEVID_FIELD_NUMBER = 2;
        /**
         * Same String-or-ByteString storage as mode_, for field 2.
         */
        private volatile Object devId_;

        /**
         * produced as 'devId' field.
         * 
         * @return String
         */
        public String getDevId() {
            // Decodes a stored ByteString and caches the String, as getMode does.
            Object ref = devId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                devId_ = s;
                return s;
            }
        }

        /**
         * produced as 'devId' field bytes.
         * 
         * @return ByteString
         */
        public ByteString getDevIdBytes() {
            // Encodes a stored String to UTF-8 and caches the ByteString for later serialization.
            Object ref = devId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                devId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int VERSION_FIELD_NUMBER = 3;
        /**
         * Field 3, stored and converted the same way as the other string fields.
         */
        private volatile Object version_;

        /**
         * produced as 'version' field.
         * 
         * @return String
         */
        public String getVersion() {
            // An empty version is "" here, not null, because the constructors start every string
            // at "".
            Object ref = version_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                version_ = s;
                return s;
            }
        }

        /**
         * produced as 'version' field bytes
         * 
         * @return ByteString
         */
        public ByteString getVersionBytes() {
            // After this call version_ holds a ByteString until getVersion next converts it back.
            Object ref = version_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                version_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int PORT_FIELD_NUMBER = 4;
        /**
         * Plain int for field 4; 0 is the default and is never written by writeTo.
         */
        private int port_;

        /**
         * produced as 'port' field
         * 
         * @return int
         */
        public int getPort() {
            // Returns 0 both when the port was set to 0 and when it was never set; the two cases
            // cannot be told apart.
            return port_;
        }

        public static final int SECURITYNAME_FIELD_NUMBER = 5;
        /**
         * Field 5, stored as String or ByteString like the others.
         */
        private volatile Object securityName_;

        /**
         * produced as 'securityName' field
         * 
         * @return String
         */
        public String getSecurityName() {
            // Lazily decodes and caches, so repeated calls return the same String object.
            Object ref = securityName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                securityName_ = s;
                return s;
            }
        }

        /**
         * produced as 'securityName' field bytes
         * 
         * @return ByteString
         */
        public ByteString getSecurityNameBytes() {
            // Encodes once and keeps the bytes for getSerializedSize and writeTo.
            Object ref = securityName_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                securityName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int AUTHPROCTOCOL_FIELD_NUMBER = 6;
        /**
         * Field 6; the accessor names built on this spelling must match the names in the outer
         * static block's accessor table.
         */
        private volatile Object authProctocol_;

        /**
         * produced as 'authProctocol' field
         * 
         * @return String
         */
        public String getAuthProctocol() {
            // Decodes a stored ByteString on first call and keeps the String.
            Object ref = authProctocol_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                authProctocol_ = s;
                return s;
            }
        }

        /**
         * produced as 'authProctocol' field bytes
         * 
         * @return ByteString
         */
        public ByteString getAuthProctocolBytes() {
            // Encodes to UTF-8 once and keeps the result.
            Object ref = authProctocol_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                authProctocol_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int AUTHPASSWORD_FIELD_NUMBER = 7;
        /**
         * Field 7, stored and converted like the other string fields.
         */
        private volatile Object authPassword_;

        /**
         * produced as 'authPassword' field
         * 
         * @return String
         */
        public String getAuthPassword() {
            // Returns "" when the field was never set.
            Object ref = authPassword_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                authPassword_ = s;
                return s;
            }
        }

        /**
         * produced as 'authPassword' field bytes
         * 
         * @return ByteString
         */
        public ByteString getAuthPasswordBytes() {
            // Caches the UTF-8 encoding so serialization does not encode again.
            Object ref = authPassword_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                authPassword_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int PRIVACYPROTOCOL_FIELD_NUMBER = 8;
        /**
         * Field 8, stored and converted like the other string fields.
         */
        private volatile Object privacyProtocol_;

        /**
         * produced as 'privacyProtocol' field
         * 
         * @return String
         */
        public String getPrivacyProtocol() {
            // Decodes and caches on first call.
            Object ref = privacyProtocol_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                privacyProtocol_ = s;
                return s;
            }
        }

        /**
         * produced as 'privacyProtocol' field bytes
         * 
         * @return ByteString
         */
        public ByteString getPrivacyProtocolBytes() {
            // Encodes and caches on first call.
            Object ref = privacyProtocol_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                privacyProtocol_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int PRIVACYPWD_FIELD_NUMBER = 9;
        /**
         * Field 9, the last field in both write order and hash order.
         */
        private volatile Object privacyPwd_;

        /**
         * produced as 'privacyPwd' field
         * 
         * @return String
         */
        public String getPrivacyPwd() {
            // Decodes and caches on first call.
            Object ref = privacyPwd_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                privacyPwd_ = s;
                return s;
            }
        }

        /**
         * produced as 'privacyPwd' field bytes
         * 
         * @return ByteString
         */
        public ByteString getPrivacyPwdBytes() {
            // Encodes and caches on first call.
            Object ref = privacyPwd_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                privacyPwd_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Caches the result of isInitialized: -1 means not yet checked, 1 means initialized, 0
         * means not.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            // With no required fields in this message, the only value ever stored is 1, so every
            // call returns true.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0)
                return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // getModeBytes both tests for emptiness and caches the encoded bytes in mode_, so
            // writeString receives a ByteString and writes it without encoding again.
            if (!getModeBytes().isEmpty()) {
                // Fields are written in ascending field-number order, each only when it differs
                // from its default.
                GeneratedMessageV3.writeString(output, 1, mode_);
            }
            if (!getDevIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, devId_);
            }
            if (!getVersionBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, version_);
            }
            // A port of 0 is treated as unset and produces no bytes at all.
            if (port_ != 0) {
                output.writeInt32(4, port_);
            }
            if (!getSecurityNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 5, securityName_);
            }
            if (!getAuthProctocolBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 6, authProctocol_);
            }
            if (!getAuthPasswordBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 7, authPassword_);
            }
            if (!getPrivacyProtocolBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 8, privacyProtocol_);
            }
            if (!getPrivacyPwdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 9, privacyPwd_);
            }
            // Unrecognised fields kept from parsing are written after the known ones.
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSize is -1 until computed; after that the stored total is returned, since no
            // method of the message changes a field's value.
            int size = memoizedSize;
            if (size != -1)
                return size;

            size = 0;
            if (!getModeBytes().isEmpty()) {
                // computeStringSize counts tag, length prefix and bytes, so a mode of "abc" adds 1
                // + 1 + 3 = 5.
                size += GeneratedMessageV3.computeStringSize(1, mode_);
            }
            if (!getDevIdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, devId_);
            }
            if (!getVersionBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(3, version_);
            }
            if (port_ != 0) {
                // A port of 161 needs a 1-byte tag and a 2-byte varint, adding 3; a negative port
                // adds 1 + 10 = 11.
                size += CodedOutputStream.computeInt32Size(4, port_);
            }
            if (!getSecurityNameBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(5, securityName_);
            }
            if (!getAuthProctocolBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(6, authProctocol_);
            }
            if (!getAuthPasswordBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(7, authPassword_);
            }
            if (!getPrivacyProtocolBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(8, privacyProtocol_);
            }
            if (!getPrivacyPwdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(9, privacyPwd_);
            }
            // The unknown fields' size is included because writeTo emits them too.
            size += this.unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            // The same object is equal to itself without comparing any field.
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof SnmpSouthProtocolMsg)) {
                // A different message type falls back to the base class comparison rather than
                // returning false directly.
                return super.equals(obj);
            }
            SnmpSouthProtocolMsg other = (SnmpSouthProtocolMsg) obj;

            // Compares decoded Strings, so two messages equal in text compare equal even if one
            // holds a String and the other a ByteString.
            if (!getMode().equals(other.getMode()))
                return false;
            if (!getDevId().equals(other.getDevId()))
                return false;
            if (!getVersion().equals(other.getVersion()))
                return false;
            if (getPort() != other.getPort())
                return false;
            if (!getSecurityName().equals(other.getSecurityName()))
                return false;
            if (!getAuthProctocol().equals(other.getAuthProctocol()))
                return false;
            if (!getAuthPassword().equals(other.getAuthPassword()))
                return false;
            if (!getPrivacyProtocol().equals(other.getPrivacyProtocol()))
                return false;
            if (!getPrivacyPwd().equals(other.getPrivacyPwd()))
                return false;
            // Unknown fields take part, so two messages with the same known fields but different
            // unrecognised data are not equal.
            if (!this.unknownFields.equals(other.unknownFields))
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            // memoizedHashCode starts at 0; any other value is a hash stored by an earlier call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Starts at 41, mixes in the descriptor with 19, then for each field multiplies by 37
            // and adds the field number, multiplies by 53 and adds the value's hash, in the same
            // order as equals checks them.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + MODE_FIELD_NUMBER;
            hash = (53 * hash) + getMode().hashCode();
            hash = (37 * hash) + DEVID_FIELD_NUMBER;
            hash = (53 * hash) + getDevId().hashCode();
            hash = (37 * hash) + VERSION_FIELD_NUMBER;
            hash = (53 * hash) + getVersion().hashCode();
            hash = (37 * hash) + PORT_FIELD_NUMBER;
            // The port adds its int value directly instead of a hashCode() call.
            hash = (53 * hash) + getPort();
            hash = (37 * hash) + SECURITYNAME_FIELD_NUMBER;
            hash = (53 * hash) + getSecurityName().hashCode();
            hash = (37 * hash) + AUTHPROCTOCOL_FIELD_NUMBER;
            hash = (53 * hash) + getAuthProctocol().hashCode();
            hash = (37 * hash) + AUTHPASSWORD_FIELD_NUMBER;
            hash = (53 * hash) + getAuthPassword().hashCode();
            hash = (37 * hash) + PRIVACYPROTOCOL_FIELD_NUMBER;
            hash = (53 * hash) + getPrivacyProtocol().hashCode();
            hash = (37 * hash) + PRIVACYPWD_FIELD_NUMBER;
            hash = (53 * hash) + getPrivacyPwd().hashCode();
            hash = (29 * hash) + this.unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * parseFrom
         * 
         * @param data
         *            ByteBuffer
         * @return SnmpSouthProtocolMsg
         * @throws InvalidProtocolBufferException .
         */
        public static SnmpSouthProtocolMsg parseFrom(ByteBuffer data)
                throws InvalidProtocolBufferException {
            // Every parseFrom overload hands the input to PARSER, which builds the message through
            // the tag-reading constructor.
            return PARSER.parseFrom(data);
        }

        /**
         * parseFrom
         * 
         * @param data
         *            ByteBuffer
         * @param extensionRegistry
         *            ExtensionRegistryLite
         * @return SnmpSouthProtocolMsg
         * @throws InvalidProtocolBufferException .
         */
        public static SnmpSouthProtocolMsg parseFrom(ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // The registry is passed on to the constructor, which rejects null with
            // NullPointerException.
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * parseFrom
         * 
         * @param data
         *            ByteString
         * @return SnmpSouthProtocolMsg
         * @throws InvalidProtocolBufferException .
         */
        public static SnmpSouthProtocolMsg parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            // Parses a ByteString the same way as the ByteBuffer overload.
            return PARSER.parseFrom(data);
        }

        /**
         * parseFrom
         * 
         * @param data
         *            ByteString
         * @param extensionRegistry
         *            ExtensionRegistryLite
         * @return SnmpSouthProtocolMsg
         * @throws InvalidProtocolBufferException .
         */
        public static SnmpSouthProtocolMsg parseFrom(ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Same as the previous overload but with a caller-supplied registry.
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * parseFrom
         * 
         * @param data
         *            byte[]
         * @return SnmpSouthProtocolMsg
         * @throws InvalidProtocolBufferException .
         */
        public static SnmpSouthProtocolMsg parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            // Byte arrays also go through PARSER; malformed input raises
            // InvalidProtocolBufferException.
            return PARSER.parseFrom(data);
        }

        /**
         * parseFrom
         * 
         * @param data
         *            byte[]
         * @param extensionRegistry
         *            ExtensionRegistryLite
         * @return SnmpSouthProtocolMsg
         * @throws InvalidProtocolBufferException .
         */
        public static SnmpSouthProtocolMsg parseFrom(byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Same as the previous overload but with a caller-supplied registry.
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * parseFrom
         * 
         * @param input
         *            InputStream
         * @return SnmpSouthProtocolMsg
         * @throws IOException .
         */
        public static SnmpSouthProtocolMsg parseFrom(InputStream input)
                throws IOException {
            // parseWithIOException reports stream failures as plain IOException instead of
            // wrapping them.
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        /**
         * parseFrom
         * 
         * @param input
         *            InputStream
         * @param extensionRegistry
         *            ExtensionRegistryLite
         * @return SnmpSouthProtocolMsg
         * @throws IOException .
         */
        public static SnmpSouthProtocolMsg parseFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            // Stream variant with a caller-supplied registry.
            return GeneratedMessageV3.parseWithIOException(PARSER, input,
                    extensionRegistry);
        }

        /**
         * parseDelimitedFrom
         * 
         * @param input
         *            InputStream
         * @return SnmpSouthProtocolMsg
         * @throws IOException .
         */
        public static SnmpSouthProtocolMsg parseDelimitedFrom(InputStream input)
                throws IOException {
            // Reads a varint length prefix, then exactly that many bytes as one message; returns
            // null when the stream is already at its end.
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        /**
         * parseDelimitedFrom
         * 
         * @param input
         *            InputStream
         * @param extensionRegistry
         *            ExtensionRegistryLite
         * @return SnmpSouthProtocolMsg
         * @throws IOException .
         */
        public static SnmpSouthProtocolMsg parseDelimitedFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            // Delimited variant with a caller-supplied registry.
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input,
                    extensionRegistry);
        }

        /**
         * parseFrom
         * 
         * @param input
         *            CodedInputStream
         * @return SnmpSouthProtocolMsg
         * @throws IOException .
         */
        public static SnmpSouthProtocolMsg parseFrom(CodedInputStream input)
                throws IOException {
            // Reads from an already open CodedInputStream; the whole remaining input is taken as
            // one message.
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        /**
         * parseFrom
         * 
         * @param input
         *            CodedInputStream
         * @param extensionRegistry
         *            ExtensionRegistryLite
         * @return SnmpSouthProtocolMsg
         * @throws IOException .
         */
        public static SnmpSouthProtocolMsg parseFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            // CodedInputStream variant with a caller-supplied registry.
            return GeneratedMessageV3.parseWithIOException(PARSER, input,
                    extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            // Gives an empty builder, the same as the static newBuilder().
            return newBuilder();
        }

        /**
         * newBuilder
         * 
         * @return Builder
         */
        public static Builder newBuilder() {
            // DEFAULT_INSTANCE.toBuilder() takes the short path and returns a new empty Builder.
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * newBuilder
         * 
         * @param prototype
         *            SnmpSouthProtocolMsg
         * @return Builder
         */
        public static Builder newBuilder(SnmpSouthProtocolMsg prototype) {
            // Starts empty and merges the prototype, so only its non-empty and non-zero fields are
            // copied.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // The default instance needs no merge, since a new Builder already has the same empty
            // values.
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(BuilderParent parent) {
            // Used by the protobuf runtime when this message is a field of a parent message; the
            // parent is told of later changes.
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type: {@code SnmpSouthProtocolMsg}
         */
        public static final class Builder
                extends
                    com.google.protobuf.GeneratedMessageV3.Builder<Builder>
                implements
                    // @@protoc_insertion_point(builder_implements:SnmpSouthProtocolMsg)
                    SnmpSouthProtocolMsgOrBuilder {
            /**
             * getDescriptor
             * 
             * @return Descriptors.Descriptor
             */
            public static final Descriptors.Descriptor getDescriptor() {
                // Same descriptor as the message class, read from the outer class's static field.
                return com.huawei.enterprise.platform.components.snmp.snmpsouth.entity.SnmpSouthProtocolDmq.internal_static_SnmpSouthProtocolMsg_descriptor;
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                // Binds the accessor table to the message and Builder classes, as the message-side
                // method does.
                return com.huawei.enterprise.platform.components.snmp.snmpsouth.entity.SnmpSouthProtocolDmq.internal_static_SnmpSouthProtocolMsg_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(SnmpSouthProtocolMsg.class,
                                Builder.class);
            }

            private Builder() {
                // Has no effect on this message's fields.
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                // Registers the parent so onChanged can notify it.
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                // Resets base-class state such as unknown fields first, then sets each field back
                // to its default.
                super.clear();
                mode_ = "";

                devId_ = "";

                version_ = "";

                // 0 is both the Java default and the protobuf default for this int field.
                port_ = 0;

                securityName_ = "";

                authProctocol_ = "";

                authPassword_ = "";

                privacyProtocol_ = "";

                privacyPwd_ = "";

                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return com.huawei.enterprise.platform.components.snmp.snmpsouth.entity.SnmpSouthProtocolDmq.internal_static_SnmpSouthProtocolMsg_descriptor;
            }

            @Override
            public SnmpSouthProtocolMsg getDefaultInstanceForType() {
                return SnmpSouthProtocolMsg.getDefaultInstance();
            }

            @Override
            public SnmpSouthProtocolMsg build() {
                // buildPartial makes the message; since isInitialized always returns true here,
                // the exception branch is never taken.
                SnmpSouthProtocolMsg result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public SnmpSouthProtocolMsg buildPartial() {
                // Copies each field's current object as is, String or ByteString; both are
                // immutable, so the built message and the builder can share them.
                SnmpSouthProtocolMsg result = new SnmpSouthProtocolMsg(this);
                result.mode_ = mode_;
                result.devId_ = devId_;
                result.version_ = version_;
                result.port_ = port_;
                result.securityName_ = securityName_;
                result.authProctocol_ = authProctocol_;
                result.authPassword_ = authPassword_;
                result.privacyProtocol_ = privacyProtocol_;
                result.privacyPwd_ = privacyPwd_;
                // onBuilt lets the base class react to a finished build.
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                // Field values are immutable objects, so the copy made by the base class can share
                // them.
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field,
                    Object value) {
                // These overrides only narrow the return type to Builder so calls can be chained;
                // the base class does the work by reflection.
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                // A message of this type takes the typed merge below; any other Message goes
                // through the base class's reflective merge.
                if (other instanceof SnmpSouthProtocolMsg) {
                    return mergeFrom((SnmpSouthProtocolMsg) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * mergeFrom
             * 
             * @param other
             *            SnmpSouthProtocolMsg
             * @return Builder
             */
            public Builder mergeFrom(SnmpSouthProtocolMsg other) {
                // Merging the all-empty default instance changes nothing, so it returns early
                // without touching unknown fields.
                if (other == SnmpSouthProtocolMsg.getDefaultInstance()) {
                    return this;
                }
                // Only non-empty strings overwrite, so merging a message whose mode is "" keeps a
                // mode of "abc" already in this builder; a merge can never clear a field.
                if (!other.getMode().isEmpty()) {
                    // other.getMode() has just cached a String in other.mode_, so this copies the
                    // decoded String.
                    mode_ = other.mode_;
                    onChanged();
                }
                if (!other.getDevId().isEmpty()) {
                    devId_ = other.devId_;
                    onChanged();
                }
                if (!other.getVersion().isEmpty()) {
                    version_ = other.version_;
                    onChanged();
                }
                // A port of 0 counts as unset and does not overwrite; setPort also calls
                // onChanged.
                if (other.getPort() != 0) {
                    setPort(other.getPort());
                }
                if (!other.getSecurityName().isEmpty()) {
                    securityName_ = other.securityName_;
                    onChanged();
                }
                if (!other.getAuthProctocol().isEmpty()) {
                    authProctocol_ = other.authProctocol_;
                    onChanged();
                }
                if (!other.getAuthPassword().isEmpty()) {
                    authPassword_ = other.authPassword_;
                    onChanged();
                }
                if (!other.getPrivacyProtocol().isEmpty()) {
                    privacyProtocol_ = other.privacyProtocol_;
                    onChanged();
                }
                if (!other.getPrivacyPwd().isEmpty()) {
                    privacyPwd_ = other.privacyPwd_;
                    onChanged();
                }
                // Unknown fields from both sides are combined rather than replaced.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // With no required fields, a builder is always ready to build.
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) throws IOException {
                // Stays null if parsing throws before any message object exists, in which case
                // nothing is merged.
                SnmpSouthProtocolMsg parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input,
                            extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Takes the fields read before the error so the finally block can merge them
                    // before the exception leaves.
                    parsedMessage = (SnmpSouthProtocolMsg) e
                            .getUnfinishedMessage();
                    // unwrapIOException rethrows the underlying IOException when the parse failure
                    // came from the stream.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        // Merges whatever was parsed, fully or partly; the usual merge rules
                        // apply, so empty fields do not overwrite.
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Builder copy of field 1; like the message field it holds a String or a ByteString,
             * but is not volatile.
             */
            private Object mode_ = "";

            public String getMode() {
                // Decodes a stored ByteString once and keeps the String for later calls.
                Object ref = mode_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    mode_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getModeBytes() {
                // Encodes to UTF-8 once and keeps the ByteString.
                Object ref = mode_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    mode_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * produced as 'mode' field.
             * 
             * @param value
             *            String
             * @return Builder
             */
            public Builder setMode(String value) {
                // null is rejected; use clearMode or an empty string to reset the field.
                if (value == null) {
                    throw new NullPointerException();
                }

                mode_ = value;
                onChanged();
                return this;
            }

            public Builder clearMode() {

                // Restores the default instance's value, which is "".
                mode_ = getDefaultInstance().getMode();
                onChanged();
                return this;
            }

            /**
             * produced as 'mode' field.
             * 
             * @param value
             *            ByteString
             * @return Builder
             */
            public Builder setModeBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Rejects bytes that are not valid UTF-8 with an IllegalArgumentException, so the
                // field can always be decoded to a String later.
                checkByteStringIsUtf8(value);

                mode_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 2.
             */
            private Object devId_ = "";

            public String getDevId() {
                // Decodes and caches on first call.
                Object ref = devId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    devId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getDevIdBytes() {
                // Encodes and caches on first call.
                Object ref = devId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    devId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * produced as 'devId' field.
             * 
             * @param value
             *            String
             * @return Builder
             */
            public Builder setDevId(String value) {
                // Any non-null String is accepted, including "", which writeTo then leaves out.
                if (value == null) {
                    throw new NullPointerException();
                }

                devId_ = value;
                onChanged();
                return this;
            }

            public Builder clearDevId() {

                // Resets to "" taken from the default instance.
                devId_ = getDefaultInstance().getDevId();
                onChanged();
                return this;
            }

            /**
             * produced as 'devId' field.
             * 
             * @param value
             *            ByteString
             * @return Builder
             */
            public Builder setDevIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Non-UTF-8 bytes are refused before the field changes.
                checkByteStringIsUtf8(value);

                devId_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copies of fields 3 and 4; port_ starts at the Java default 0.
             */
            private Object version_ = "";
            private int port_;

            public String getVersion() {
                // Decodes and caches on first call.
                Object ref = version_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    version_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getVersionBytes() {
                // Encodes and caches on first call.
                Object ref = version_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    version_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * produced as 'version' field.
             * 
             * @param value
             *            String
             * @return Builder
             */
            public Builder setVersion(String value) {
                // Rejects null, like every string setter in this builder.
                if (value == null) {
                    throw new NullPointerException();
                }

                version_ = value;
                onChanged();
                return this;
            }

            public Builder clearVersion() {

                // Resets to "" taken from the default instance.
                version_ = getDefaultInstance().getVersion();
                onChanged();
                return this;
            }

            /**
             * produced as 'version' field.
             * 
             * @param value
             *            ByteString
             * @return Builder
             */
            public Builder setVersionBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Non-UTF-8 bytes are refused before the field changes.
                checkByteStringIsUtf8(value);

                version_ = value;
                onChanged();
                return this;
            }

            /**
             * produced as 'port' field
             * 
             * @return int
             */
            public int getPort() {
                return port_;
            }

            /**
             * produced as 'port' field
             * 
             * @param value
             *            int
             * @return Builder
             */
            public Builder setPort(int value) {

                // Any int is stored without a range check; 0, negative and out-of-range values are
                // all accepted, and 0 is left out when writing.
                port_ = value;
                onChanged();
                return this;
            }

            /**
             * produced as 'port' field
             * 
             * @return Builder
             */
            public Builder clearPort() {

                // Same effect as setPort(0).
                port_ = 0;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 5.
             */
            private Object securityName_ = "";

            public String getSecurityName() {
                // Decodes and caches on first call.
                Object ref = securityName_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    securityName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getSecurityNameBytes() {
                // Encodes and caches on first call.
                Object ref = securityName_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    securityName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * produced as 'securityName' field.
             * 
             * @param value
             *            String
             * @return Builder
             */
            public Builder setSecurityName(String value) {
                // Rejects null before changing the field.
                if (value == null) {
                    throw new NullPointerException();
                }

                securityName_ = value;
                onChanged();
                return this;
            }

            /**
             * produced as 'securityName' field.
             * 
             * @return Builder
             */
            public Builder clearSecurityName() {

                // Resets to "" taken from the default instance.
                securityName_ = getDefaultInstance().getSecurityName();
                onChanged();
                return this;
            }

            /**
             * produced as 'securityName' field.
             * 
             * @param value
             *            ByteString
             * @return Builder
             */
            public Builder setSecurityNameBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Non-UTF-8 bytes are refused before the field changes.
                checkByteStringIsUtf8(value);

                securityName_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 6.
             */
            private Object authProctocol_ = "";

            public String getAuthProctocol() {
                // Decodes and caches on first call.
                Object ref = authProctocol_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    authProctocol_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getAuthProctocolBytes() {
                // Encodes and caches on first call.
                Object ref = authProctocol_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    authProctocol_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * produced as 'authProctocol' field.
             * 
             * @param value
             *            String
             * @return Builder
             */
            public Builder setAuthProctocol(String value) {
                // Rejects null before changing the field.
                if (value == null) {
                    throw new NullPointerException();
                }

                authProctocol_ = value;
                onChanged();
                return this;
            }

            /**
             * produced as 'authProctocol' field.
             * 
             * @return Builder
             */
            public Builder clearAuthProctocol() {

                // Resets to "" taken from the default instance.
                authProctocol_ = getDefaultInstance().getAuthProctocol();
                onChanged();
                return this;
            }

            /**
             * produced as 'authProctocol' field.
             * 
             * @param value
             *            ByteString
             * @return Builder
             */
            public Builder setAuthProctocolBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Non-UTF-8 bytes are refused before the field changes.
                checkByteStringIsUtf8(value);

                authProctocol_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 7; the value is held as plain text or plain UTF-8 bytes.
             */
            private Object authPassword_ = "";

            public String getAuthPassword() {
                // Decodes and caches on first call.
                Object ref = authPassword_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    authPassword_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getAuthPasswordBytes() {
                // Encodes and caches on first call.
                Object ref = authPassword_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    authPassword_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * produced as 'authPassword' field.
             * 
             * @param value
             *            String
             * @return Builder
             */
            public Builder setAuthPassword(String value) {
                // Rejects null before changing the field.
                if (value == null) {
                    throw new NullPointerException();
                }

                authPassword_ = value;
                onChanged();
                return this;
            }

            /**
             * produced as 'authPassword' field.
             * 
             * @return Builder
             */
            public Builder clearAuthPassword() {

                // Resets to "" taken from the default instance.
                authPassword_ = getDefaultInstance().getAuthPassword();
                onChanged();
                return this;
            }

            /**
             * produced as 'authPassword' field.
             * 
             * @param value
             *            ByteString
             * @return Builder
             */
            public Builder setAuthPasswordBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Non-UTF-8 bytes are refused before the field changes.
                checkByteStringIsUtf8(value);

                authPassword_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 8.
             */
            private Object privacyProtocol_ = "";

            public String getPrivacyProtocol() {
                // Decodes and caches on first call.
                Object ref = privacyProtocol_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    privacyProtocol_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getPrivacyProtocolBytes() {
                // Encodes and caches on first call.
                Object ref = privacyProtocol_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    privacyProtocol_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * produced as 'privacyProtocol' field.
             * 
             * @param value
             *            String
             * @return Builder
             */
            public Builder setPrivacyProtocol(String value) {
                // Rejects null before changing the field.
                if (value == null) {
                    throw new NullPointerException();
                }

                privacyProtocol_ = value;
                onChanged();
                return this;
            }

            /**
             * produced as 'privacyProtocol' field.
             * 
             * @return Builder
             */
            public Builder clearPrivacyProtocol() {

                // Resets to "" taken from the default instance.
                privacyProtocol_ = getDefaultInstance().getPrivacyProtocol();
                onChanged();
                return this;
            }

            /**
             * produced as 'privacyProtocol' field.
             * 
             * @param value
             *            ByteString
             * @return Builder
             */
            public Builder setPrivacyProtocolBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Non-UTF-8 bytes are refused before the field changes.
                checkByteStringIsUtf8(value);

                privacyProtocol_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 9.
             */
            private Object privacyPwd_ = "";

            public String getPrivacyPwd() {
                // Decodes and caches on first call.
                Object ref = privacyPwd_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    privacyPwd_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getPrivacyPwdBytes() {
                // Encodes and caches on first call.
                Object ref = privacyPwd_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    privacyPwd_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * produced as 'privacyPwd' field.
             * 
             * @param value
             *            String
             * @return Builder
             */
            public Builder setPrivacyPwd(String value) {
                // Rejects null before changing the field.
                if (value == null) {
                    throw new NullPointerException();
                }

                privacyPwd_ = value;
                onChanged();
                return this;
            }

            /**
             * produced as 'privacyPwd' field.
             * 
             * @return Builder
             */
            public Builder clearPrivacyPwd() {

                // Resets to "" taken from the default instance.
                privacyPwd_ = getDefaultInstance().getPrivacyPwd();
                onChanged();
                return this;
            }

            /**
             * produced as 'privacyPwd' field.
             * 
             * @param value
             *            ByteString
             * @return Builder
             */
            public Builder setPrivacyPwdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Non-UTF-8 bytes are refused before the field changes.
                checkByteStringIsUtf8(value);

                privacyPwd_ = value;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // Replaces the builder's unknown fields entirely; final so the behaviour cannot be
                // changed by a subclass.
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // Combines the given unknown fields with those already present; the typed
                // mergeFrom relies on this.
                return super.mergeUnknownFields(unknownFields);
            }

            // @@protoc_insertion_point(builder_scope:SnmpSouthProtocolMsg)
        }

        // @@protoc_insertion_point(class_scope:SnmpSouthProtocolMsg)
        private static final SnmpSouthProtocolMsg DEFAULT_INSTANCE;
        static {
            // Built with the no-arg constructor, so every string is "" and port is 0; mergeFrom,
            // toBuilder and the clear methods compare against or read from it.
            DEFAULT_INSTANCE = new SnmpSouthProtocolMsg();
        }

        public static SnmpSouthProtocolMsg getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * The single parser behind every parseFrom overload; it always runs the tag-reading
         * constructor, and build-time checks are left to the caller.
         */
        private static final Parser<SnmpSouthProtocolMsg> PARSER = new AbstractParser<SnmpSouthProtocolMsg>() {
            @Override
            public SnmpSouthProtocolMsg parsePartialFrom(
                    CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new SnmpSouthProtocolMsg(input, extensionRegistry);
            }
        };

        /**
         * parser
         * 
         * @return Parser
         */
        public static Parser<SnmpSouthProtocolMsg> parser() {
            // Exposes the same PARSER for callers that parse through the Parser interface.
            return PARSER;
        }

        @Override
        public Parser<SnmpSouthProtocolMsg> getParserForType() {
            // Lets code holding only a message instance find its parser.
            return PARSER;
        }

        @Override
        public SnmpSouthProtocolMsg getDefaultInstanceForType() {
            // Returns the shared all-empty instance.
            return DEFAULT_INSTANCE;
        }
    }

    /**
     * Read accessors shared by {@code SnmpSouthProtocolMsg} and its builder.
     */
    public interface SnmpSouthProtocolMsgOrBuilder extends MessageOrBuilder {
        /**
         * Implemented by both the message and its Builder, so read-only code can accept either;
         * each string field has a String getter and a Bytes getter returning its UTF-8 encoding.
         */
        String getMode();

        ByteString getModeBytes();

        String getDevId();

        ByteString getDevIdBytes();

        String getVersion();

        ByteString getVersionBytes();

        /**
         * The only non-string field; 0 when unset.
         */
        int getPort();

        String getSecurityName();

        ByteString getSecurityNameBytes();

        String getAuthProctocol();

        ByteString getAuthProctocolBytes();

        String getAuthPassword();

        ByteString getAuthPasswordBytes();

        String getPrivacyProtocol();

        ByteString getPrivacyProtocolBytes();

        String getPrivacyPwd();

        ByteString getPrivacyPwdBytes();
    }

    /**
     * Both are assigned once in the static block below and read by every getDescriptor and
     * internalGetFieldAccessorTable call in this class.
     */
    private static final Descriptors.Descriptor internal_static_SnmpSouthProtocolMsg_descriptor;
    private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_SnmpSouthProtocolMsg_fieldAccessorTable;

    /**
     * getDescriptor
     * 
     * @return Descriptors.FileDescriptor
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        // Returns the file-level descriptor, from which the message descriptor is taken at index
        // 0.
        return descriptor;
    }

    private static Descriptors.FileDescriptor descriptor;
    static {
        // The serialized file descriptor, split into string pieces that are joined into one; its
        // fields must stay in step with the field numbers and accessor names used in this class.
        String[] descriptorData = {"\n\033south_protocol_params.proto\"\302\001\n\024SnmpSou"
                + "thProtocolMsg\022\014\n\004mode\030\001 \001(\t\022\r\n\005devId\030\002 \001"
                + "(\t\022\017\n\007version\030\003 \001(\t\022\014\n\004port\030\004 \001(\005\022\024\n\fsec"
                + "urityName\030\005 \001(\t\022\025\n\rauthProctocol\030\006 \001(\t\022\024"
                + "\n\014authPassword\030\007 \001(\t\022\027\n\017privacyProtocol\030"
                + "\010 \001(\t\022\022\n\nprivacyPwd\030\t \001(\tBW\n?com.huawei.e"
                + "nterprise.platform.components.snmp.snmps"
                + "outh.entityB\024SnmpSouthProtocolDmqb\006proto"
                + "3"};
        // Builds the file descriptor from the serialized data with an empty dependency list, so it
        // refers to no other descriptor file.
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
                descriptorData, new Descriptors.FileDescriptor[]{});
        // The file declares a single message type, taken from index 0.
        internal_static_SnmpSouthProtocolMsg_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Each name is matched, in field order, to the get and set methods of that name on the
        // message and Builder by reflection, so renaming an accessor breaks reflective access.
        internal_static_SnmpSouthProtocolMsg_fieldAccessorTable =
                new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_SnmpSouthProtocolMsg_descriptor, new String[]{"Mode",
                "DevId", "Version", "Port", "SecurityName", "AuthProctocol",
                "AuthPassword", "PrivacyProtocol", "PrivacyPwd"});
    }
}
