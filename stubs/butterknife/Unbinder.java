// Stand-in for ButterKnife's Unbinder (butterknife): what bind returns; each binding implements unbind.
package butterknife;

public interface Unbinder {
    void unbind();
}
