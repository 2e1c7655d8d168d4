/*
 * Builds the application's object graph by hand: it injects the App with one dispatching injector
 * per Android component type, and it gives each injectable activity and support fragment a builder
 * and subcomponent pair that assembles its presenter. Setup runs builder(), then
 * seedInstance(App), then build(), which calls the constructor and initialize to store ten builder
 * providers and the shared FirebaseModule. At runtime an activity or fragment dispatcher looks up
 * the instance's class, asks the matching provider for a new builder, seeds and builds a
 * subcomponent, and calls its inject. Each inject builds fresh presenter chains of the form
 * Firebase source, then repository, then use case, then presenter, using the database returned by
 * the shared module. Every builder must be seeded before build() or it throws.
 */
package com.tormelio.asistenciaulima;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.support.v4.app.Fragment;

import com.tormelio.asistenciaulima.data.repository.AsesoriaDataRepository;
import com.tormelio.asistenciaulima.data.repository.ChatDataRepository;
import com.tormelio.asistenciaulima.data.repository.DateDataRepository;
import com.tormelio.asistenciaulima.data.repository.PeticionDataRepository;
import com.tormelio.asistenciaulima.data.repository.UserDataRepository;
import com.tormelio.asistenciaulima.data.sources.FirebaseModule;
import com.tormelio.asistenciaulima.data.sources.firebase.AsesoriaSourceFirebase;
import com.tormelio.asistenciaulima.data.sources.firebase.ChatSourceFirebase;
import com.tormelio.asistenciaulima.data.sources.firebase.DateSourceFirebase;
import com.tormelio.asistenciaulima.data.sources.firebase.PeticionSourceFirebase;
import com.tormelio.asistenciaulima.data.sources.firebase.UserSourceFirebase;
import com.tormelio.asistenciaulima.domain.usecases.GetAsesoriaUseCase;
import com.tormelio.asistenciaulima.domain.usecases.GetChatListUseCase;
import com.tormelio.asistenciaulima.domain.usecases.GetDateUseCase;
import com.tormelio.asistenciaulima.domain.usecases.GetPeticionUseCase;
import com.tormelio.asistenciaulima.domain.usecases.GetUserUseCase;
import com.tormelio.asistenciaulima.presentation.BuildersModule_ContributeAsesoriaFragmentInjector;
import com.tormelio.asistenciaulima.presentation.BuildersModule_ContributeAsesoriasActivityInjector;
import com.tormelio.asistenciaulima.presentation.BuildersModule_ContributeChatActivityInjector;
import com.tormelio.asistenciaulima.presentation.BuildersModule_ContributeChatFragmentInjector;
import com.tormelio.asistenciaulima.presentation.BuildersModule_ContributeDetalleActivityInjector;
import com.tormelio.asistenciaulima.presentation.BuildersModule_ContributeInformationActivityInjector;
import com.tormelio.asistenciaulima.presentation.BuildersModule_ContributeLoginActivityInjector;
import com.tormelio.asistenciaulima.presentation.BuildersModule_ContributeMainActivityInjector;
import com.tormelio.asistenciaulima.presentation.BuildersModule_ContributeQrActivityInjector;
import com.tormelio.asistenciaulima.presentation.BuildersModule_ContributeSplashActivityInjector;
import com.tormelio.asistenciaulima.presentation.presenters.AsesoriasActivityPresenter;
import com.tormelio.asistenciaulima.presentation.presenters.AsesoriasPresenter;
import com.tormelio.asistenciaulima.presentation.presenters.ChatActivityPresenter;
import com.tormelio.asistenciaulima.presentation.presenters.ChatPresenter;
import com.tormelio.asistenciaulima.presentation.presenters.DetallePresenter;
import com.tormelio.asistenciaulima.presentation.presenters.LoginPresenter;
import com.tormelio.asistenciaulima.presentation.presenters.MainPresenter;
import com.tormelio.asistenciaulima.presentation.views.AsesoriasActivity;
import com.tormelio.asistenciaulima.presentation.views.AsesoriasActivity_MembersInjector;
import com.tormelio.asistenciaulima.presentation.views.AsesoriasFragment;
import com.tormelio.asistenciaulima.presentation.views.AsesoriasFragment_MembersInjector;
import com.tormelio.asistenciaulima.presentation.views.ChatActivity;
import com.tormelio.asistenciaulima.presentation.views.ChatActivity_MembersInjector;
import com.tormelio.asistenciaulima.presentation.views.ChatFragment;
import com.tormelio.asistenciaulima.presentation.views.ChatFragment_MembersInjector;
import com.tormelio.asistenciaulima.presentation.views.DetalleActivity;
import com.tormelio.asistenciaulima.presentation.views.DetalleActivity_MembersInjector;
import com.tormelio.asistenciaulima.presentation.views.InformacionActivity;
import com.tormelio.asistenciaulima.presentation.views.LoginActivity;
import com.tormelio.asistenciaulima.presentation.views.LoginActivity_MembersInjector;
import com.tormelio.asistenciaulima.presentation.views.MainActivity;
import com.tormelio.asistenciaulima.presentation.views.MainActivity_MembersInjector;
import com.tormelio.asistenciaulima.presentation.views.QrActivity;
import com.tormelio.asistenciaulima.presentation.views.SplashActivity;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;

import javax.inject.Provider;

/**
 * Implements AppComponent with a private constructor, so the only way to get one is builder(),
 * then seedInstance(App), then build(). Each subcomponent is a non-static inner class, so it can
 * read firebaseModule and call this outer object's dispatcher factory methods without any extra
 * wiring.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Set once in initialize from Builder.firebaseModule, which build() always fills with a new
   * FirebaseModule, so it is non-null after construction. Subcomponents call
   * provideFirebaseDatabase() on it every time they assemble a presenter, and this class keeps no
   * copy of the database it returns.
   */
  private FirebaseModule firebaseModule;

  /**
   * Entry for the splash activity in the activity map. Like the other nine provider fields, it is
   * assigned in initialize, and its get() creates a new builder object on each call, so a seed
   * from one injection is never seen by the next.
   */
  private Provider<AndroidInjector.Factory<? extends Activity>>
      splashActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjector.Factory<? extends Activity>>
      loginActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjector.Factory<? extends Activity>>
      mainActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjector.Factory<? extends Activity>>
      chatActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjector.Factory<? extends Activity>>
      informacionActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjector.Factory<? extends Activity>>
      qrActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjector.Factory<? extends Activity>>
      asesoriasActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjector.Factory<? extends Activity>>
      detalleActivitySubcomponentBuilderProvider;

  /**
   * Provider fields for the two support fragments. Unlike the activity providers, they feed the
   * map in dispatchingAndroidInjectorOfFragment, which every activity and both fragments use to
   * resolve the fragments they host.
   */
  private Provider<AndroidInjector.Factory<? extends Fragment>>
      chatFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjector.Factory<? extends Fragment>>
      asesoriasFragmentSubcomponentBuilderProvider;

  /**
   * Reached only from Builder.build(), after the App seed check has passed. All field setup is
   * handed to initialize.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a new, empty Builder on each call. The caller must pass the App to seedInstance before
   * calling build(), or build() throws IllegalStateException.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Assigns the ten provider fields and copies the module. The providers create builders only when
   * asked, and none of them reads firebaseModule, so assigning the module last is harmless: the
   * module is first read during a later inject call, well after initialize has returned.
   */
  private void initialize(final Builder builder) {
    // An anonymous Provider rather than one shared builder, because get() runs once per injection
    // and must hand back an unseeded SplashActivitySubcomponentBuilder each time.
    this.splashActivitySubcomponentBuilderProvider =
        new Provider<AndroidInjector.Factory<? extends Activity>>() {
          @Override
          public AndroidInjector.Factory<? extends Activity> get() {
            return new SplashActivitySubcomponentBuilder();
          }
        };
    this.loginActivitySubcomponentBuilderProvider =
        new Provider<AndroidInjector.Factory<? extends Activity>>() {
          @Override
          public AndroidInjector.Factory<? extends Activity> get() {
            return new LoginActivitySubcomponentBuilder();
          }
        };
    this.mainActivitySubcomponentBuilderProvider =
        new Provider<AndroidInjector.Factory<? extends Activity>>() {
          @Override
          public AndroidInjector.Factory<? extends Activity> get() {
            return new MainActivitySubcomponentBuilder();
          }
        };
    this.chatActivitySubcomponentBuilderProvider =
        new Provider<AndroidInjector.Factory<? extends Activity>>() {
          @Override
          public AndroidInjector.Factory<? extends Activity> get() {
            return new ChatActivitySubcomponentBuilder();
          }
        };
    this.informacionActivitySubcomponentBuilderProvider =
        new Provider<AndroidInjector.Factory<? extends Activity>>() {
          @Override
          public AndroidInjector.Factory<? extends Activity> get() {
            return new InformacionActivitySubcomponentBuilder();
          }
        };
    this.qrActivitySubcomponentBuilderProvider =
        new Provider<AndroidInjector.Factory<? extends Activity>>() {
          @Override
          public AndroidInjector.Factory<? extends Activity> get() {
            return new QrActivitySubcomponentBuilder();
          }
        };
    this.asesoriasActivitySubcomponentBuilderProvider =
        new Provider<AndroidInjector.Factory<? extends Activity>>() {
          @Override
          public AndroidInjector.Factory<? extends Activity> get() {
            return new AsesoriasActivitySubcomponentBuilder();
          }
        };
    this.detalleActivitySubcomponentBuilderProvider =
        new Provider<AndroidInjector.Factory<? extends Activity>>() {
          @Override
          public AndroidInjector.Factory<? extends Activity> get() {
            return new DetalleActivitySubcomponentBuilder();
          }
        };
    // These providers are typed on the support library Fragment imported above, not on
    // android.app.Fragment. That is why they can go into the support fragment map but not into the
    // framework one.
    this.chatFragmentSubcomponentBuilderProvider =
        new Provider<AndroidInjector.Factory<? extends Fragment>>() {
          @Override
          public AndroidInjector.Factory<? extends Fragment> get() {
            return new ChatFragmentSubcomponentBuilder();
          }
        };
    this.asesoriasFragmentSubcomponentBuilderProvider =
        new Provider<AndroidInjector.Factory<? extends Fragment>>() {
          @Override
          public AndroidInjector.Factory<? extends Fragment> get() {
            return new AsesoriasFragmentSubcomponentBuilder();
          }
        };
    // Copied from the builder rather than created here, so the module chosen in Builder.build() is
    // the one that every subcomponent of this component reads.
    this.firebaseModule = builder.firebaseModule;
  }

  @Override
  public void inject(App app) {
    injectApp(app);
  }

  /**
   * Fills the five injector fields the App inherits from DaggerApplication. Only the activity
   * injector has entries; the broadcast receiver, service, content provider and framework fragment
   * injectors are built over empty maps. Each call builds new dispatcher objects rather than
   * reusing earlier ones.
   */
  private App injectApp(App instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(
        instance, dispatchingAndroidInjectorOfActivity());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(
        instance, dispatchingAndroidInjectorOfBroadcastReceiver());
    // The App's fragment injector is the android.app.Fragment dispatcher from
    // dispatchingAndroidInjectorOfFragment2, not the support fragment map. Support fragments are
    // reached through the injectors set on each activity instead.
    DaggerApplication_MembersInjector.injectFragmentInjector(
        instance, dispatchingAndroidInjectorOfFragment2());
    DaggerApplication_MembersInjector.injectServiceInjector(
        instance, dispatchingAndroidInjectorOfService());
    DaggerApplication_MembersInjector.injectContentProviderInjector(
        instance, dispatchingAndroidInjectorOfContentProvider());
    // Runs only after all five injectors are in place and marks the application as injected, so
    // the flag never covers a partly filled App.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    return instance;
  }

  /**
   * Builds the activity dispatcher over an eight-entry map keyed by exact activity class. For
   * example, when a LoginActivity is injected, the dispatcher looks up LoginActivity.class and
   * calls get() on loginActivitySubcomponentBuilderProvider to obtain a new
   * LoginActivitySubcomponentBuilder. It seeds that builder with the activity, builds a
   * LoginActivitySubcomponentImpl and calls its inject. Adding an activity needs a new provider
   * field, its assignment in initialize, a put here and a matching capacity in newMapBuilder.
   */
  private DispatchingAndroidInjector<Activity> dispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        MapBuilder
            .<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
                newMapBuilder(8)
            .put(SplashActivity.class, splashActivitySubcomponentBuilderProvider)
            .put(LoginActivity.class, loginActivitySubcomponentBuilderProvider)
            .put(MainActivity.class, mainActivitySubcomponentBuilderProvider)
            .put(ChatActivity.class, chatActivitySubcomponentBuilderProvider)
            .put(InformacionActivity.class, informacionActivitySubcomponentBuilderProvider)
            .put(QrActivity.class, qrActivitySubcomponentBuilderProvider)
            .put(AsesoriasActivity.class, asesoriasActivitySubcomponentBuilderProvider)
            .put(DetalleActivity.class, detalleActivitySubcomponentBuilderProvider)
            .build());
  }

  private DispatchingAndroidInjector<BroadcastReceiver>
      dispatchingAndroidInjectorOfBroadcastReceiver() {
    // An empty map means no BroadcastReceiver class is registered, so any attempt to inject a
    // receiver through this dispatcher finds no factory and fails with an exception.
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Collections.<Class<? extends BroadcastReceiver>,
            Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>
            emptyMap());
  }

  private DispatchingAndroidInjector<Service> dispatchingAndroidInjectorOfService() {
    // Services likewise have no entries. The App still needs a non-null dispatcher for its service
    // injector field, so an empty one is supplied.
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Collections.<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>
            emptyMap());
  }

  private DispatchingAndroidInjector<ContentProvider>
      dispatchingAndroidInjectorOfContentProvider() {
    // Content providers have no entries either. This dispatcher exists only so the App's content
    // provider injector field is filled.
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Collections
            .<Class<? extends ContentProvider>,
                Provider<AndroidInjector.Factory<? extends ContentProvider>>>
            emptyMap());
  }

  /**
   * Collects the SplashActivity seed. The dispatcher's factory sets the seed and then calls
   * build(), which refuses to proceed without it.
   */
  private final class SplashActivitySubcomponentBuilder
      extends BuildersModule_ContributeSplashActivityInjector.SplashActivitySubcomponent.Builder {
    private SplashActivity seedInstance;

    @Override
    public BuildersModule_ContributeSplashActivityInjector.SplashActivitySubcomponent build() {
      // Reached only when seedInstance() was never called, because seedInstance() already rejects
      // null. The exception message carries the activity's canonical class name.
      if (seedInstance == null) {
        throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SplashActivity seedInstance) {
      // Preconditions.checkNotNull throws at once on a null argument, so a bad seed fails here
      // rather than later inside build().
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * The splash subcomponent stores nothing from its builder, because the splash activity receives
   * no presenter, only the two fragment injectors.
   */
  private final class SplashActivitySubcomponentImpl
      implements BuildersModule_ContributeSplashActivityInjector.SplashActivitySubcomponent {
    /**
     * The builder argument is accepted but not read, since no field of this subcomponent depends
     * on the seed.
     */
    private SplashActivitySubcomponentImpl(SplashActivitySubcomponentBuilder builder) {}

    private SplashActivity injectSplashActivity(SplashActivity instance) {
      // Support fragments added to the splash activity resolve through the two-entry ChatFragment
      // and AsesoriasFragment map, and framework fragments resolve through the empty one.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, dispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, dispatchingAndroidInjectorOfFragment2());
      return instance;
    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }
  }

  /**
   * Same seed-then-build contract as the splash builder. Here the seed is later handed to the
   * subcomponent and becomes the presenter's first constructor argument.
   */
  private final class LoginActivitySubcomponentBuilder
      extends BuildersModule_ContributeLoginActivityInjector.LoginActivitySubcomponent.Builder {
    private LoginActivity seedInstance;

    @Override
    public BuildersModule_ContributeLoginActivityInjector.LoginActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginActivity seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Keeps the seeded LoginActivity because the presenter it builds takes the activity as its first
   * constructor argument. Since the dispatcher seeds and injects the same object, the presenter
   * ends up holding the activity it is injected into.
   */
  private final class LoginActivitySubcomponentImpl
      implements BuildersModule_ContributeLoginActivityInjector.LoginActivitySubcomponent {
    private LoginActivity seedInstance;

    private LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LoginActivitySubcomponentBuilder builder) {
      this.seedInstance = builder.seedInstance;
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
      // The fragment injectors are set before the presenter. If building the presenter throws, the
      // activity keeps its fragment injectors but has no presenter.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, dispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, dispatchingAndroidInjectorOfFragment2());
      // Builds a new presenter chain on every injection: UserSourceFirebase over the database from
      // firebaseModule, wrapped by UserDataRepository, then GetUserUseCase, then LoginPresenter.
      // If provideFirebaseDatabase() returns null, checkNotNull throws with the given message
      // before UserSourceFirebase or anything that wraps it is constructed.
      LoginActivity_MembersInjector.injectMPresenter(
          instance,
          new LoginPresenter(
              seedInstance,
              new GetUserUseCase(
                  new UserDataRepository(
                      new UserSourceFirebase(
                          Preconditions.checkNotNull(
                              firebaseModule.provideFirebaseDatabase(),
                              "Cannot return null from a non-@Nullable @Provides method"))))));
      return instance;
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }
  }

  private final class MainActivitySubcomponentBuilder
      extends BuildersModule_ContributeMainActivityInjector.MainActivitySubcomponent.Builder {
    private MainActivity seedInstance;

    @Override
    public BuildersModule_ContributeMainActivityInjector.MainActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Keeps the MainActivity seed, which becomes the first argument of MainPresenter.
   */
  private final class MainActivitySubcomponentImpl
      implements BuildersModule_ContributeMainActivityInjector.MainActivitySubcomponent {
    private MainActivity seedInstance;

    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MainActivitySubcomponentBuilder builder) {
      // Copied once at construction, so each subcomponent instance serves exactly the one activity
      // it was seeded with.
      this.seedInstance = builder.seedInstance;
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, dispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, dispatchingAndroidInjectorOfFragment2());
      // MainPresenter gets two independent chains, one ending in GetChatListUseCase and one in
      // GetUserUseCase. provideFirebaseDatabase() is called once per chain, and whether both calls
      // return the same database object depends on FirebaseModule, not on this class.
      MainActivity_MembersInjector.injectMPresenter(
          instance,
          new MainPresenter(
              seedInstance,
              new GetChatListUseCase(
                  new ChatDataRepository(
                      new ChatSourceFirebase(
                          Preconditions.checkNotNull(
                              firebaseModule.provideFirebaseDatabase(),
                              "Cannot return null from a non-@Nullable @Provides method")))),
              new GetUserUseCase(
                  new UserDataRepository(
                      new UserSourceFirebase(
                          Preconditions.checkNotNull(
                              firebaseModule.provideFirebaseDatabase(),
                              "Cannot return null from a non-@Nullable @Provides method"))))));
      return instance;
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }
  }

  private final class ChatActivitySubcomponentBuilder
      extends BuildersModule_ContributeChatActivityInjector.ChatActivitySubcomponent.Builder {
    private ChatActivity seedInstance;

    @Override
    public BuildersModule_ContributeChatActivityInjector.ChatActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ChatActivity.class.getCanonicalName() + " must be set");
      }
      return new ChatActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChatActivity seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Keeps the ChatActivity seed for ChatActivityPresenter, the same way the login and main
   * subcomponents keep theirs.
   */
  private final class ChatActivitySubcomponentImpl
      implements BuildersModule_ContributeChatActivityInjector.ChatActivitySubcomponent {
    private ChatActivity seedInstance;

    private ChatActivitySubcomponentImpl(ChatActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChatActivitySubcomponentBuilder builder) {
      this.seedInstance = builder.seedInstance;
    }

    private ChatActivity injectChatActivity(ChatActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, dispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, dispatchingAndroidInjectorOfFragment2());
      // Uses the same chat-list chain shape as MainActivity but builds its own ChatSourceFirebase,
      // ChatDataRepository and GetChatListUseCase objects. No object is shared between the
      // presenters of different activities.
      ChatActivity_MembersInjector.injectMPresenter(
          instance,
          new ChatActivityPresenter(
              seedInstance,
              new GetChatListUseCase(
                  new ChatDataRepository(
                      new ChatSourceFirebase(
                          Preconditions.checkNotNull(
                              firebaseModule.provideFirebaseDatabase(),
                              "Cannot return null from a non-@Nullable @Provides method"))))));
      return instance;
    }

    @Override
    public void inject(ChatActivity activity) {
      injectChatActivity(activity);
    }
  }

  private final class InformacionActivitySubcomponentBuilder
      extends BuildersModule_ContributeInformationActivityInjector.InformacionActivitySubcomponent.Builder {
    private InformacionActivity seedInstance;

    @Override
    public BuildersModule_ContributeInformationActivityInjector.InformacionActivitySubcomponent build() {
      // Like every builder here, this one throws when seedInstance() was skipped, even though the
      // matching subcomponent never reads the seed.
      if (seedInstance == null) {
        throw new IllegalStateException(
            InformacionActivity.class.getCanonicalName() + " must be set");
      }
      return new InformacionActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(InformacionActivity seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Keeps no seed and injects no presenter. The information activity receives only the support and
   * framework fragment injectors.
   */
  private final class InformacionActivitySubcomponentImpl
      implements BuildersModule_ContributeInformationActivityInjector.InformacionActivitySubcomponent {
    private InformacionActivitySubcomponentImpl(InformacionActivitySubcomponentBuilder builder) {}

    private InformacionActivity injectInformacionActivity(InformacionActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, dispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, dispatchingAndroidInjectorOfFragment2());
      return instance;
    }

    @Override
    public void inject(InformacionActivity activity) {
      injectInformacionActivity(activity);
    }
  }

  private final class QrActivitySubcomponentBuilder
      extends BuildersModule_ContributeQrActivityInjector.QrActivitySubcomponent.Builder {
    private QrActivity seedInstance;

    @Override
    public BuildersModule_ContributeQrActivityInjector.QrActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(QrActivity.class.getCanonicalName() + " must be set");
      }
      return new QrActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(QrActivity seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * The QR subcomponent keeps no seed and injects no presenter, only the two fragment injectors
   * shared by every activity.
   */
  private final class QrActivitySubcomponentImpl
      implements BuildersModule_ContributeQrActivityInjector.QrActivitySubcomponent {
    private QrActivitySubcomponentImpl(QrActivitySubcomponentBuilder builder) {}

    /**
     * Each call builds two new dispatchers through the outer class's methods, so QR activity
     * instances never share injector objects.
     */
    private QrActivity injectQrActivity(QrActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, dispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, dispatchingAndroidInjectorOfFragment2());
      return instance;
    }

    @Override
    public void inject(QrActivity activity) {
      injectQrActivity(activity);
    }
  }

  private final class AsesoriasActivitySubcomponentBuilder
      extends BuildersModule_ContributeAsesoriasActivityInjector.AsesoriasActivitySubcomponent.Builder {
    private AsesoriasActivity seedInstance;

    @Override
    public BuildersModule_ContributeAsesoriasActivityInjector.AsesoriasActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AsesoriasActivity.class.getCanonicalName() + " must be set");
      }
      return new AsesoriasActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AsesoriasActivity seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Keeps the AsesoriasActivity seed, which is passed as the first argument to
   * AsesoriasActivityPresenter.
   */
  private final class AsesoriasActivitySubcomponentImpl
      implements BuildersModule_ContributeAsesoriasActivityInjector.AsesoriasActivitySubcomponent {
    private AsesoriasActivity seedInstance;

    private AsesoriasActivitySubcomponentImpl(AsesoriasActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AsesoriasActivitySubcomponentBuilder builder) {
      this.seedInstance = builder.seedInstance;
    }

    private AsesoriasActivity injectAsesoriasActivity(AsesoriasActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, dispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, dispatchingAndroidInjectorOfFragment2());
      // Three chains, ending in GetAsesoriaUseCase, GetDateUseCase and GetPeticionUseCase, each
      // over its own Firebase source. provideFirebaseDatabase() therefore runs three times per
      // injection. Arguments are evaluated left to right, so a null from the second call throws
      // after the asesoria chain objects already exist but before the presenter is constructed.
      AsesoriasActivity_MembersInjector.injectMPresenter(
          instance,
          new AsesoriasActivityPresenter(
              seedInstance,
              new GetAsesoriaUseCase(
                  new AsesoriaDataRepository(
                      new AsesoriaSourceFirebase(
                          Preconditions.checkNotNull(
                              firebaseModule.provideFirebaseDatabase(),
                              "Cannot return null from a non-@Nullable @Provides method")))),
              new GetDateUseCase(
                  new DateDataRepository(
                      new DateSourceFirebase(
                          Preconditions.checkNotNull(
                              firebaseModule.provideFirebaseDatabase(),
                              "Cannot return null from a non-@Nullable @Provides method")))),
              new GetPeticionUseCase(
                  new PeticionDataRepository(
                      new PeticionSourceFirebase(
                          Preconditions.checkNotNull(
                              firebaseModule.provideFirebaseDatabase(),
                              "Cannot return null from a non-@Nullable @Provides method"))))));
      return instance;
    }

    @Override
    public void inject(AsesoriasActivity activity) {
      injectAsesoriasActivity(activity);
    }
  }

  private final class DetalleActivitySubcomponentBuilder
      extends BuildersModule_ContributeDetalleActivityInjector.DetalleActivitySubcomponent.Builder {
    private DetalleActivity seedInstance;

    @Override
    public BuildersModule_ContributeDetalleActivityInjector.DetalleActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(DetalleActivity.class.getCanonicalName() + " must be set");
      }
      return new DetalleActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DetalleActivity seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * No seed is kept because DetallePresenter is built with no arguments, so this component gives
   * the presenter no reference to the activity or to Firebase.
   */
  private final class DetalleActivitySubcomponentImpl
      implements BuildersModule_ContributeDetalleActivityInjector.DetalleActivitySubcomponent {
    private DetalleActivitySubcomponentImpl(DetalleActivitySubcomponentBuilder builder) {}

    private DetalleActivity injectDetalleActivity(DetalleActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, dispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, dispatchingAndroidInjectorOfFragment2());
      // A new DetallePresenter is created on each injection, as with every presenter in this
      // component.
      DetalleActivity_MembersInjector.injectMPresenter(instance, new DetallePresenter());
      return instance;
    }

    @Override
    public void inject(DetalleActivity activity) {
      injectDetalleActivity(activity);
    }
  }

  /**
   * Builder for the chat fragment. It follows the same null-rejecting seed and build check as the
   * activity builders.
   */
  private final class ChatFragmentSubcomponentBuilder
      extends BuildersModule_ContributeChatFragmentInjector.ChatFragmentSubcomponent.Builder {
    private ChatFragment seedInstance;

    @Override
    public BuildersModule_ContributeChatFragmentInjector.ChatFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ChatFragment.class.getCanonicalName() + " must be set");
      }
      return new ChatFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChatFragment seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Keeps the ChatFragment seed for ChatPresenter, so the presenter holds the fragment it is
   * injected into.
   */
  private final class ChatFragmentSubcomponentImpl
      implements BuildersModule_ContributeChatFragmentInjector.ChatFragmentSubcomponent {
    private ChatFragment seedInstance;

    private ChatFragmentSubcomponentImpl(ChatFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChatFragmentSubcomponentBuilder builder) {
      this.seedInstance = builder.seedInstance;
    }

    /**
     * Fragments get only a child-fragment injector, built from the same two-entry support map the
     * activities use. Fragments nested inside this fragment therefore resolve to the chat and
     * asesorias subcomponents, and no framework fragment injector is set.
     */
    private ChatFragment injectChatFragment(ChatFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, dispatchingAndroidInjectorOfFragment());
      // Same chat-list chain as the chat activity, with new objects and one
      // provideFirebaseDatabase() call. The fragment, not an activity, is the presenter's first
      // argument.
      ChatFragment_MembersInjector.injectMPresenter(
          instance,
          new ChatPresenter(
              seedInstance,
              new GetChatListUseCase(
                  new ChatDataRepository(
                      new ChatSourceFirebase(
                          Preconditions.checkNotNull(
                              firebaseModule.provideFirebaseDatabase(),
                              "Cannot return null from a non-@Nullable @Provides method"))))));
      return instance;
    }

    @Override
    public void inject(ChatFragment fragment) {
      injectChatFragment(fragment);
    }
  }

  /**
   * Builder for AsesoriasFragment, whose subcomponent interface comes from the module type named
   * ContributeAsesoriaFragmentInjector, as written.
   */
  private final class AsesoriasFragmentSubcomponentBuilder
      extends BuildersModule_ContributeAsesoriaFragmentInjector.AsesoriasFragmentSubcomponent.Builder {
    private AsesoriasFragment seedInstance;

    @Override
    public BuildersModule_ContributeAsesoriaFragmentInjector.AsesoriasFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AsesoriasFragment.class.getCanonicalName() + " must be set");
      }
      return new AsesoriasFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AsesoriasFragment seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Keeps the AsesoriasFragment seed for AsesoriasPresenter.
   */
  private final class AsesoriasFragmentSubcomponentImpl
      implements BuildersModule_ContributeAsesoriaFragmentInjector.AsesoriasFragmentSubcomponent {
    private AsesoriasFragment seedInstance;

    private AsesoriasFragmentSubcomponentImpl(AsesoriasFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AsesoriasFragmentSubcomponentBuilder builder) {
      this.seedInstance = builder.seedInstance;
    }

    /**
     * Sets the child-fragment injector before the presenter, matching the order used for
     * ChatFragment.
     */
    private AsesoriasFragment injectAsesoriasFragment(AsesoriasFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, dispatchingAndroidInjectorOfFragment());
      // Only the asesoria chain is built here; the date and peticion use cases given to the
      // activity presenter are not passed to the fragment presenter.
      AsesoriasFragment_MembersInjector.injectMPresenter(
          instance,
          new AsesoriasPresenter(
              seedInstance,
              new GetAsesoriaUseCase(
                  new AsesoriaDataRepository(
                      new AsesoriaSourceFirebase(
                          Preconditions.checkNotNull(
                              firebaseModule.provideFirebaseDatabase(),
                              "Cannot return null from a non-@Nullable @Provides method"))))));
      return instance;
    }

    @Override
    public void inject(AsesoriasFragment fragment) {
      injectAsesoriasFragment(fragment);
    }
  }

  // Framework (android.app) fragments: no injectors are bound.
  private DispatchingAndroidInjector<android.app.Fragment> dispatchingAndroidInjectorOfFragment2() {
    // Builds a new dispatcher on each call. It serves as the App's fragment injector and as every
    // activity's framework fragment injector, so a framework fragment injected through it finds no
    // factory and fails.
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Collections.<Class<? extends android.app.Fragment>,
            Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
            emptyMap());
  }

  // Support fragments: the chat and asesorias fragments.
  private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
    // The capacity of 2 matches the two puts. Each caller, meaning every activity and both
    // fragments, receives its own dispatcher over a new map, though the providers inside it are
    // the shared fields.
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        MapBuilder
            .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
                newMapBuilder(2)
            .put(ChatFragment.class, chatFragmentSubcomponentBuilderProvider)
            .put(AsesoriasFragment.class, asesoriasFragmentSubcomponentBuilderProvider)
            .build());
  }

  /**
   * Static so it can exist before any component does. It only collects the App seed and the
   * module, and the component constructor reads its module field directly.
   */
  private static final class Builder extends AppComponent.Builder {
    /**
     * Required by build(); seedInstance() rejects null, so it is either unset or non-null.
     */
    private App seedInstance;

    /**
     * Private and assigned only inside build(), so every component built from this class gets a
     * new FirebaseModule.
     */
    private FirebaseModule firebaseModule;

    @Override
    public AppComponent build() {
      // The default module is created before the seed check, so a missing seed still throws even
      // after a module has been made.
      if (firebaseModule == null) {
        this.firebaseModule = new FirebaseModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(App.class.getCanonicalName() + " must be set");
      }
      // Hands the whole builder to the constructor, whose initialize reads only firebaseModule
      // from it.
      return new DaggerAppComponent(this);
    }

    @Override
    public void seedInstance(App seedInstance) {
      // A null App throws here at once, leaving the field unset so a later build() also fails.
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }
}
