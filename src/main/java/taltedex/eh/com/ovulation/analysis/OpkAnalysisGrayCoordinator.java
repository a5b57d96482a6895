/*
 * Pushes one enabled flag to a list of consumers on start, on resume and when prefetch data
 * changes; on resume it also asks a refresher to refresh membership. The flag is read from the
 * StateProvider for the current user id on every call rather than cached, so consumers get the
 * provider's answer at that moment. All work depends on the legacy-page flag fixed at
 * construction: off a legacy page, every lifecycle call returns at once and the consumer list is
 * empty. onPause does nothing.
 */
package taltedex.eh.com.ovulation.analysis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class OpkAnalysisGrayCoordinator {
    private final List<OpkAnalysisGrayConsumer> consumers;
    private final MembershipRefresher membershipRefresher;
    private final boolean legacyPage;
    private final StateProvider stateProvider;
    private final UserIdProvider userIdProvider;

    public interface MembershipRefresher {
        void refresh();
    }

    public interface StateProvider {
        boolean isEnabledFor(String userId);
    }

    public interface UserIdProvider {
        String currentUserId();
    }

    public OpkAnalysisGrayCoordinator(boolean isLegacyPage, UserIdProvider userIdProvider, StateProvider stateProvider, List<?> consumerSources, MembershipRefresher membershipRefresher) {
        this.legacyPage = isLegacyPage;
        this.userIdProvider = userIdProvider;
        this.stateProvider = stateProvider;
        // Consumers are chosen once, into a new list, so sources added to the caller's list later
        // are never dispatched to.
        this.consumers = selectConsumers(isLegacyPage, consumerSources);
        this.membershipRefresher = membershipRefresher;
    }

    private boolean readEnabled() {
        return this.stateProvider.isEnabledFor(this.userIdProvider.currentUserId());
    }

    private static List<OpkAnalysisGrayConsumer> selectConsumers(boolean isLegacyPage, List<?> consumerSources) {
        // Non-legacy pages and null or empty source lists all yield an immutable empty list, so
        // dispatch loops zero times.
        if (!isLegacyPage || consumerSources == null || consumerSources.isEmpty()) {
            return Collections.emptyList();
        }
        List<OpkAnalysisGrayConsumer> consumers = new ArrayList<>();
        for (Object source : consumerSources) {
            // Sources that do not implement OpkAnalysisGrayConsumer are skipped without error. For
            // example, three sources of which one implements it yield one consumer.
            if (source instanceof OpkAnalysisGrayConsumer) {
                consumers.add((OpkAnalysisGrayConsumer) source);
            }
        }
        return consumers;
    }

    private void dispatch(boolean enabled) {
        for (OpkAnalysisGrayConsumer consumer : this.consumers) {
            consumer.setOpkAnalysisGrayEnabled(enabled);
        }
    }

    public void start() {
        if (!this.legacyPage) {
            return;
        }
        boolean enabled = readEnabled();
        dispatch(enabled);
    }

    public void onResume() {
        if (!this.legacyPage) {
            return;
        }
        boolean enabled = readEnabled();
        dispatch(enabled);
        // Refresh runs after dispatch, so consumers receive the flag read before membership is
        // refreshed.
        this.membershipRefresher.refresh();
    }

    public void onPrefetchChanged() {
        if (!this.legacyPage) {
            return;
        }
        boolean enabled = readEnabled();
        dispatch(enabled);
    }

    public void onPause() {
    }
}
