/*
 * Holds one server task's outcome as a status, message and payload that are fixed at construction.
 * The two-argument constructor leaves data null.
 */
package app.common;

/**
 * The result that every server task posts: a status, the server's message, and the data read
 * from the answer (null on failure).
 */
public final class ApiResult<T> {
    public final ResultStatus status;
    public final String message;
    public final T data;

    public ApiResult(ResultStatus status, String message) {
        this(status, message, null);
    }

    public ApiResult(ResultStatus status, String message, T data) {
        this.status = status;
        this.message = message;
        this.data = data;
    }

    public enum ResultStatus {
        SUCCESS,
        FAILED
    }

    /** The same statuses under the name that some callers use. */
    public static final class Status {
        /**
         * These are the same constants, not copies: Status.SUCCESS == ResultStatus.SUCCESS, so
         * switches and == checks work under either name.
         */
        public static final ResultStatus SUCCESS = ResultStatus.SUCCESS;
        public static final ResultStatus FAILED = ResultStatus.FAILED;

        private Status() {
        }
    }
}
