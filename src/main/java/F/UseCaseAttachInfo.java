package F;

/** How a use case stands with its camera. */
public class UseCaseAttachInfo {
    public boolean attached;
    public boolean active;
}
