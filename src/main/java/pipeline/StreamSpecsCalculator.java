package pipeline;

/** Works out stream specs; handed in by the host. */
public interface StreamSpecsCalculator {
}
