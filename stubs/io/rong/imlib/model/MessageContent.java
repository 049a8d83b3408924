// Stand-in for RongCloud IMLib's message content (SDK not served).
package io.rong.imlib.model;

public abstract class MessageContent {
}
