// Stand-in for the ad service's initialization status: no ad service is rebuilt.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
