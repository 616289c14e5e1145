/*
 * Builds one coursier fetch from two tables of group:artifact:version coordinates: FORCED pins
 * module versions during resolution, LIBRARIES are the root dependencies, and every resolved
 * artifact file is printed on its own line.
 */
import coursierapi.Dependency;
import coursierapi.Fetch;
import coursierapi.Module;
import coursierapi.ResolutionParams;

/** Resolves the app's libraries (AARs and jars) under the compose BOM and prints their files. */
class Libraries {
    /**
     * forceVersion makes resolution use this version for that module wherever it appears in the
     * graph, so collection ends at 1.4.4 whatever version a dependency asks for.
     */
    static final String[] FORCED = {"androidx.collection:collection:1.4.4", "androidx.collection:collection-ktx:1.4.4",
        "androidx.lifecycle:lifecycle-runtime:2.8.3", "androidx.lifecycle:lifecycle-common:2.8.3",
        "androidx.test:monitor:1.8.0"};
    static final String[] LIBRARIES = {"org.jetbrains.kotlin:kotlin-stdlib:2.2.21",
        "androidx.compose.material3:material3:1.3.1", "androidx.compose.material:material-icons-extended:1.7.6",
        "androidx.activity:activity-compose:1.9.3", "org.jetbrains.kotlinx:kotlinx-coroutines-android:1.8.1",
        "com.squareup.retrofit2:converter-gson:2.11.0", "com.squareup.okhttp3:okhttp:4.12.0",
        "com.squareup.okhttp3:mockwebserver:4.12.0", "androidx.compose.ui:ui-test-junit4:1.7.6"};

    public static void main(String[] args) throws Exception {
        ResolutionParams params = ResolutionParams.create();
        for (String forced : FORCED) {
            // Splitting "androidx.test:monitor:1.8.0" gives androidx.test, monitor and 1.8.0; an
            // entry with fewer than three parts throws here.
            String[] c = forced.split(":");
            params.forceVersion(Module.of(c[0], c[1]), c[2]);
        }
        // The params must be attached before fetch runs, and aar is listed so Android archives are
        // downloaded as well as jars.
        Fetch fetch = Fetch.create().addArtifactTypes("aar", "jar").withResolutionParams(params)
            .addBomDependencies(Dependency.of("androidx.compose", "compose-bom", "2024.12.01"));
        for (String library : LIBRARIES) {
            String[] c = library.split(":");
            fetch.addDependencies(Dependency.of(c[0], c[1], c[2]));
        }
        for (var file : fetch.fetch()) {
            System.out.println(file);
        }
    }
}
