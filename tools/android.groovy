// Runs inside Maven at initialize: puts each resolved AAR's classes on the class path and makes the
// R classes and the resource package (resources.ap_) with Debian's aapt.
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile

def target = new File(project.build.directory)
def aarRoot = new File(target, "aar")
def handler = new DefaultArtifactHandler("jar")
handler.addedToClasspath = true
handler.language = "java"

def unzip = { File zip, File dest ->
    def zf = new ZipFile(zip)
    zf.entries().each { e ->
        def out = new File(dest, e.name)
        if (!out.canonicalPath.startsWith(dest.canonicalPath + File.separator)) throw new IOException("Entry outside " + dest + ": " + e.name)
        if (e.directory) { out.mkdirs() } else {
            out.parentFile.mkdirs()
            out.withOutputStream { os -> os << zf.getInputStream(e) }
        }
    }
    zf.close()
}

def resDirs = []
def packages = ["app"] as LinkedHashSet
def extra = []
project.artifacts.findAll { it.type == "aar" }.each { a ->
    def dir = new File(aarRoot, a.groupId + "_" + a.artifactId + "_" + a.version)
    if (!new File(dir, ".done").exists()) {
        unzip(a.file, dir)
        // This aapt reads neither <id name=""/> nor the API 31 attribute android:lStar.
        dir.eachFileRecurse { f ->
            if (f.name.endsWith(".xml") && f.parentFile.name.startsWith("values")) {
                def text = f.getText("UTF-8")
                def fixed = text.replaceAll(/<id name="([^"]*)"\s*\/>/, '<item type="id" name="$1"/>')
                        .replaceAll(/<attr name="android:lStar"\s*\/>/, "")
                        .replaceAll(/<attr format="[^"]*" name="(android:[^"]*)"\s*\/>/, '<attr name="$1"/>')
                if (fixed != text) f.setText(fixed, "UTF-8")
            }
        }
        // Watch-only resources have no default for this aapt to overlay.
        if (new File(dir, "res").isDirectory()) new File(dir, "res").eachDir { if (it.name.contains("-watch")) it.deleteDir() }
        new File(dir, ".done").text = ""
    }
    def classes = new File(dir, "classes.jar")
    if (classes.exists()) {
        a.file = classes
        a.artifactHandler = handler
    }
    def libs = new File(dir, "libs")
    if (libs.isDirectory()) {
        libs.listFiles().findAll { it.name.endsWith(".jar") }.each { jar ->
            def lib = new DefaultArtifact(a.groupId, a.artifactId + "-" + jar.name - ".jar", a.version,
                    a.scope, "jar", null, handler)
            lib.file = jar
            extra << lib
        }
    }
    def res = new File(dir, "res")
    if (res.isDirectory() && res.list().length > 0) {
        resDirs << res
        packages << (new File(dir, "AndroidManifest.xml").text =~ /package="([^"]+)"/)[0][1]
    }
}
project.artifacts.addAll(extra)

def rDir = new File(target, "generated-sources/r")
rDir.mkdirs()
def cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", new File(project.basedir, "src/main/AndroidManifest.xml").path,
           "-I", "/usr/share/android-framework-res/framework-res.apk",
           "-S", new File(project.basedir, "src/main/res").path]
resDirs.each { cmd += ["-S", it.path] }
cmd += ["--extra-packages", packages.join(":"), "-J", rDir.path, "-F", new File(target, "resources.ap_").path]
def proc = new ProcessBuilder(cmd).redirectErrorStream(true).start()
def log = proc.inputStream.text
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + log)
project.addCompileSourceRoot(rDir.path)
