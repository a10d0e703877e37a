// Stand-in for the charge-lock SDK's base of its background tasks.
package com.obrivio.lock.thread;

public abstract class RunnableTaskBase {
}
