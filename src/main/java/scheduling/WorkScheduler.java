package scheduling;

/** Schedules upload work; handed in by the host. */
public interface WorkScheduler {
}
