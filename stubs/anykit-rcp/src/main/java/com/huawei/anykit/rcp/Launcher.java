package com.huawei.anykit.rcp;

import org.eclipse.core.runtime.adaptor.EclipseStarter;

/**
 * Stand-in for the anykit RCP shell's native launcher (launch.py starts it): runs Equinox and the
 * application, then, as the Eclipse launcher does, stops the framework and ends the process with
 * the application's exit code (EclipseStarter.main leaves the framework running once the
 * application has ended, and its non-daemon threads keep the process alive).
 */
public final class Launcher
{
    private Launcher()
    {
    }

    /**
     * @param args EclipseStarter's arguments
     * @throws Exception the framework or the application failed to start
     */
    public static void main(String[] args) throws Exception
    {
        Object code = EclipseStarter.run(args, null);
        System.exit(code instanceof Integer ? (Integer) code : 0);
    }
}
