#!/bin/sh
# Builds, then types lines into the start command, run in target/, and checks what it prints.
mvn -B -q package -DskipTests || exit 1
cd target && rm -rf plugins
start() { mvn -B -q -f ../pom.xml compile exec:java -Dexec.mainClass=org.bukkit.Server -Dexec.cleanupDaemonThreads=false; }
passed=0 failed=0
check() {
	job=$1 text=$(cat $2)
	shift 2
	for pattern; do
		printf '%s\n' "$text" | grep -q -- "$pattern" || { echo "FAIL $job: no '$pattern'"; failed=$((failed + 1)); return; }
	done
	passed=$((passed + 1))
}
printf 'mh\n/mh\n/mh foo\nat 10.7 70 -3.2\n/mh set\n' | start > first.out
head -1 plugins/MyHospital/config.yml > header.out
check "first start" "header.out first.out" 'Sucessfully created Configfile' '^# MyHospital by'
check "/mh" first.out 'Nur für Spieler' 'Nachricht: You were killed!' 'X: 0.* | .*Y: 0.* | .*Z: 0'
check "/mh foo" first.out '^\[Steve\] /mh \[set\]$'
sed -i 's/HospitalDelay: 30/HospitalDelay: 1/' plugins/MyHospital/config.yml
(printf '/mh\ndie\n'; i=0; until grep -q Seconds second.out || [ $i = 60 ]; do sleep 1; i=$((i + 1)); done; sleep 3) | start > second.out
check "/mh set" "first.out second.out" 'Erfolgreich Respawn Punkt gesetzt' 'X: 10.* | .*Y: 70.* | .*Z: -4'
check "die" second.out 'in world at block 10 70 -4' 'You were killed!' 'You have to wait 1 Seconds!' 'You have been released!'
printf "\n%s passed, %s failed\n" $passed $failed
[ $failed = 0 ]
