package core;

/** The scope a suspend block is started in. */
public interface Scope {
}
