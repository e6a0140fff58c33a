/*
 * Checks that observers sharing a tag are deduplicated. While one subscription with the tag is
 * outstanding, a second delivers nothing. Once the first is unsubscribed, later requests run
 * normally, one after another.
 */
package com.elnedex.yuebaobao.net.http.subscriber;

import com.elnedex.yuebaobao.net.observer.ResultObserver;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;

import static org.junit.Assert.assertEquals;

/** Requests deduplicated by tag, as the presenters send them. */
public class ResponseSubscriberTest {

    private static ResultObserver<String> observer(final List<String> got) {
        // Every observer built here carries the same tag, which is what ties the separate
        // subscriptions together.
        return new ResultObserver<String>("dedupe-test") {
            @Override
            public void onResult(String s) {
                got.add(s);
            }

            @Override
            public void showError(String errMsg) {
            }

            @Override
            public void onFailure(int errCode, String errMsg, Object errData) {
            }
        };
    }

    @Test
    public void aSecondRequestWithTheTagRunsOnlyOnceTheFirstEndsOrIsDropped() {
        List<String> got = new ArrayList<>();
        // never() emits nothing and never completes, so this subscription stays outstanding until
        // it is unsubscribed.
        Subscription first = Observable.<String>never().subscribe(observer(got));
        Observable.just("while the first is out").subscribe(observer(got));
        assertEquals(0, got.size());

        first.unsubscribe(); // the screen went away before the answer
        Observable.just("after").subscribe(observer(got));
        // Expected to run because "after" completed synchronously, ending the previous request
        // with the tag.
        Observable.just("again").subscribe(observer(got));
        assertEquals("[after, again]", got.toString());
    }
}
