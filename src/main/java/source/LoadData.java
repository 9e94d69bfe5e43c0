package source;

/** Describes the data of one load event; passed through to listeners. */
public class LoadData {
}
