/*
 * Wraps a single MessagingClientEvent for protobuf encoding. The @Protobuf tag on getEvent makes
 * the event field number 1, and toProtoBytes hands this object to ProtoEncoder.encode. Instances
 * are built directly or through Builder.
 */
package messaging.event;

import encoding.ProtoEncoder;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.messaging.reporting.MessagingClientEvent;

public final class MessagingEventEnvelope {
  public final MessagingClientEvent event;
  public MessagingEventEnvelope(MessagingClientEvent event) {
    this.event = event;
  }
  @Protobuf(tag = 1)
  public MessagingClientEvent getEvent() {
    return event;
  }

  /**
   * Encodes this envelope as protobuf bytes.
   */
  public byte[] toProtoBytes() {
    return ProtoEncoder.encode(this);
  }

  /**
   * Built from a fresh Builder, so its event is null.
   */
  public static final MessagingEventEnvelope EMPTY = builder().build();

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public MessagingClientEvent event = null;
    public Builder() {

    }
    public Builder setEvent(MessagingClientEvent event) {
      this.event = event;
      return this;
    }

    public MessagingEventEnvelope build() {
      return new MessagingEventEnvelope(event);
    }

  }
}
