package com.lanrovan.android.socialsecurity.homepage.domain.interactor;

import com.lanrovan.android.socialsecurity.homepage.data.entity.DeviceConfigRequest;
import com.lanrovan.android.socialsecurity.homepage.data.repository.SocialSecurityRepository;
import com.lanrovan.android.socialsecurity.homepage.domain.executor.PostExecutionThread;

import rx.Observable;

/**
 * Sends the device's location and notification switches.
 */
public class DeviceConfigUseCase extends UseCase {

    private final SocialSecurityRepository repository;
    private final DeviceConfigRequest request;

    public DeviceConfigUseCase(PostExecutionThread subscribeOnExecutionThread, PostExecutionThread observeOnExecutionThread,
            SocialSecurityRepository repository, DeviceConfigRequest request) {
        super(subscribeOnExecutionThread, observeOnExecutionThread);
        this.repository = repository;
        this.request = request;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return repository.submitDeviceConfig(request);
    }
}
