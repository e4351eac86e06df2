// Stand-in for ButterKnife's Unbinder (butterknife): what bind returns; the project's bindings release nothing.
package butterknife;

public interface Unbinder {
    default void unbind() {
    }
}
