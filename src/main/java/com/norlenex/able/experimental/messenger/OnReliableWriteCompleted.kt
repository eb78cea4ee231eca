/*
 * Carries only the status code of a completed reliable write.
 */
package com.norlenex.able.experimental.messenger

data class OnReliableWriteCompleted(
    val status: Int
)
