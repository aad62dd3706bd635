// Stand-in for Play Core's Task: every task here is already complete, successful unless it holds an exception, so a
// complete listener runs at once and a failure listener runs only on a failed task.
package com.google.android.play.core.tasks;

public class Task<T> {
    public T result;
    public Exception exception;

    public Task(T result) {
        this.result = result;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }

    public T getResult() {
        // A failed task gives null here, where Play Core throws instead.
        return result;
    }

    public boolean isSuccessful() {
        return exception == null;
    }
}
