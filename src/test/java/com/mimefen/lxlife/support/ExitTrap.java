package com.mimefen.lxlife.support;

import java.security.Permission;

/**
 * Runs code that ends the app with System.exit, and answers the exit status instead of letting the
 * test JVM stop.
 */
public final class ExitTrap {

    private static final class Exited extends SecurityException {
        private static final long serialVersionUID = 1L;
        final int status;

        Exited(int status) {
            this.status = status;
        }
    }

    private ExitTrap() {
    }

    /** The status the code exited with; fails when it did not exit. */
    @SuppressWarnings("removal")
    public static int status(Runnable code) {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exited(status);
            }
        });
        try {
            code.run();
        } catch (Exited e) {
            return e.status;
        } finally {
            System.setSecurityManager(previous);
        }
        throw new AssertionError("the app did not exit");
    }
}
