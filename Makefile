# Compiles R.java and packs the manifest and src/main/res with aapt2 under R.java's ids.
R = src/main/java/com/renvivex/pixelherofull/R.java
# Prints TYPE/NAME = ID for each id of an R.java.
IDS = awk -F'[ \t=;{]+' '/ class /{t=$$(NF-1)} / int /{print t "/" $$(NF-2) " = " $$(NF-1)}'

all:
	mkdir -p target/classes
	javac -d target/classes $(R)
	$(IDS) $(R) | sed 's/^/com.renvivex.pixelherofull:/' >target/ids
	aapt2 compile --dir src/main/res -o target/res.zip
	aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
		--stable-ids target/ids --java target -o target/res.apk target/res.zip

# Checks that the R aapt2 made from the resources holds exactly R.java's ids.
test: all
	$(IDS) $(R) | sort >target/want
	$(IDS) target/com/renvivex/pixelherofull/R.java | sort >target/got
	@comm -3 target/want target/got
	@echo "$$(comm -12 target/want target/got | wc -l) passed, $$(comm -3 target/want target/got | wc -l) failed"
	@cmp -s target/want target/got

.PHONY: all test
