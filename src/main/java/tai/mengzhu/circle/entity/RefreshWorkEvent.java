package tai.mengzhu.circle.entity;

/**
 * Posted on EventBus when a new work is saved, so that lists of works reload.
 */
public class RefreshWorkEvent {
}
