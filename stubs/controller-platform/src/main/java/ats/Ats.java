package ats;

/**
 * Stand-in for the controller platform's ATS handle of a component (its named task space), built by
 * AbstractHWComponentService.startLogic and handed to message callbacks.
 */
public class Ats {
    private final String name;

    public Ats(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
