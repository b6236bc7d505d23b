package events

/**
 * Posted on the EventBus when a path-capture replay reaches the end of its file.
 */
class ReplayFinishedEvent
