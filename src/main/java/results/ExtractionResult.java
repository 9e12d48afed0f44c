/*
 * Pairs the extracted stream list with an exception. Success depends only on a null error, and the
 * list is returned as given, so it may be null or empty in either case.
 */
package results;

import java.util.ArrayList;

import streams.StreamLink;

/**
 * What StreamExtractor found: the streams, or the error that stopped it.
 */
public class ExtractionResult {
    private final ArrayList<StreamLink> streams;
    private final Exception error;

    public ExtractionResult(ArrayList<StreamLink> streams, Exception error) {
        this.streams = streams;
        this.error = error;
    }

    public boolean isSuccess() {
        return error == null;
    }

    public ArrayList<StreamLink> getStreams() {
        return streams;
    }

    public Exception getError() {
        return error;
    }
}
