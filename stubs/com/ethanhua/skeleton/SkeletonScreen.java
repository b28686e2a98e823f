// Stand-in for Skeleton (com.ethanhua.skeleton), not served by any registry: a placeholder shown over a list until its data comes.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    /** Puts the real content back. */
    void hide();
}
