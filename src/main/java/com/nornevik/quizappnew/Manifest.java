package com.nornevik.quizappnew;

public final class Manifest {

    /**
     * The permission string is tied to com.calvotra.n1, not to this class's package.
     */
    public final static class permission {
        @SuppressWarnings("hiding")
        public final static java.lang.String C2D_MESSAGE = "com.calvotra.n1.permission.C2D_MESSAGE";
    }
}
