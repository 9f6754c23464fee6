/*
 * Concrete review task returning 300, with an empty prepare() and the inherited reset().
 */
package game;

public final class ReviewPromptTaskImpl extends ReviewPromptTask {
    @Override
    public final int getAmount() {
        return 300;
    }

    @Override
    public final void prepare() {
    }

    @Override
    public final void reset() {
        super.reset();
    }
}
