<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>QuickTestAction: success</title></head>
<body><h1>QuickTestAction: success</h1>
<%@ include file="/pages/wtt/common/actionProperties.jspf" %>
</body></html>
