/*
 * A named unit of work that reports active and cancelled states; TaskFactory creates new
 * instances.
 */
package app.concurrency

public interface Task {
    public fun isActive(): Boolean
    public fun isCancelled(): Boolean
    public fun execute()
    public fun getName(): String

    public fun interface TaskFactory {
        public fun create(): Task
    }
}
